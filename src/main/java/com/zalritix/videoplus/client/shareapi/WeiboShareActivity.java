/*
 * Receives the result of a Weibo share and shows a toast for success, cancel or failure. For
 * successful video shares it also records an analytics event, then closes. The share API is
 * created once in onCreate and reused in onNewIntent, so the launch intent and any later intent
 * reach the same handler.
 */
package com.zalritix.videoplus.client.shareapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ToastUtils;

public class WeiboShareActivity extends Activity implements IWeiboHandler.Response {
    public IWeiboShareAPI weiboApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpayresult);
        this.weiboApi = WeiboShareApiFactory.createApi(this);
        this.weiboApi.handleWeiboResponse(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes 0, 1 and 2 mean success, cancel and failure. Any other code shows no toast but
        // still reaches finish.
        switch (baseResp.errCode) {
            case 0:
                ToastUtils.showLoadingToast(this, R.drawable.album_record_ok, R.string.album_share_success);
                if (baseResp.transaction.startsWith("video")) {
                    // The transaction is split on underscores and the second part is read. A
                    // transaction of video_short logs 1, and one of video_long logs 0.
                    String mediaType = baseResp.transaction.split("_")[1];
                    Analytics.onEvent(this, mediaType.equals("short") ? 1 : 0, "");
                    break;
                }
                break;
            case 1:
                ToastUtils.showLoadingToast(this, R.drawable.album_record_cancel, R.string.album_share_cancel);
                break;
            case 2:
                ToastUtils.showLoadingToast(this, R.drawable.album_record_cancel, R.string.share_failure);
                break;
        }
        finish();
    }
}
