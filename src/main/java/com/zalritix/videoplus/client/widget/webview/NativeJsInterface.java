/*
 * Bridge object that X5WebView registers under the name APP_NATIVE, letting page scripts open
 * native screens. openPage takes a page type and, for details, a JSON string. It starts the
 * matching activity through the web view's context, and logs then ignores bad input.
 */
package com.zalritix.videoplus.client.widget.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.tencent.bugly.crashreport.BuglyLog;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.core.view.vod.ui.FilterSortActivity;
import com.zalritix.videoplus.client.core.view.vod.ui.SearchActivity;

import java.util.Map;

/**
 * view层，js与java交互
 */

final class NativeJsInterface {

    final X5WebView webView;

    NativeJsInterface(X5WebView x5WebView) {
        this.webView = x5WebView;
    }

    /**
     * type must not be null, because a switch on a null string throws. Example: openPage("detail",
     * "{\"psId\":\"7\",\"psName\":\"News\"}") opens the detail screen for program set 7, with News
     * passed as the name arguments.
     */
    @JavascriptInterface
    public void openPage(String type, String params) {
        BuglyLog.d("mahc", "openPage() type = " + type + ",params = " + params);
        switch (type) {
            case "detail":
                if (TextUtils.isEmpty(params)) {
                    BuglyLog.e("mahc", "openPage() detail error params is null ");
                    return;
                }
                Gson gson = new Gson();
                // Gson reads the JSON object into an untyped Map. psId and psName must be JSON
                // strings for the String reads below to succeed.
                Map<String, String> map = Primitives.wrap(Map.class).cast(gson.fromJson(params, Map.class));
                String psId = map.get("psId");
                String psName = map.get("psName");
                // Both keys are required; if either is missing or empty, the call is logged and
                // does nothing.
                if (TextUtils.isEmpty(psId) || TextUtils.isEmpty(psName)) {
                    BuglyLog.e("mahc", "openPage() detail error params is null ");
                    return;
                }
                Bundle bundle = new Bundle();

                PlayData playData = new PlayData();
                playData.setVideoType("vod");
                playData.setProgramSetId(psId);
                bundle.putSerializable("PlayData", playData);
                PlayDetailActivity.start(webView.context, bundle, "专题", psName, psName);
                break;
            // search and filter ignore params and just start their screens.
            case "search":
                webView.context.startActivity(new Intent(webView.context, SearchActivity.class));
                break;
            case "filter":
                webView.context.startActivity(new Intent(webView.context, FilterSortActivity.class));
                break;
            default:
                BuglyLog.e("mahc", "openPage() error type = " + type);
                break;
        }
    }

}
