/*
 * Web view built on the X5 SDK that draws its own thin loading bar and lets pages open native
 * screens. Both constructors run init, which adds the progress bar, installs the clients,
 * configures the settings and registers NativeJsInterface as APP_NATIVE. The chrome client
 * forwards load progress to updateProgress, which hides the bar at 100 and shows it again for the
 * next load.
 */
package com.zalritix.videoplus.client.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalritix.videoplus.client.sjyl.R;

public class X5WebView extends WebView {

    public ProgressBar progressBar;

    /**
     * Kept for NativeJsInterface, which starts activities with it.
     */
    Context context;

    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    /**
     * Every link opens in this same view instead of being handed to another app. Field
     * initializers run before the constructor body, so this client already exists when init
     * installs it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            updateProgress(i);
        }
    };

    /**
     * progress runs from 0 to 100. At 100 the bar hides; any other value shows it if hidden and
     * sets it. For example, 40 then 100 shows the bar at 40, then hides it.
     */
    public final void updateProgress(int progress) {
        if (progress == 100) {
            progressBar.setVisibility(GONE);
        } else {
            if (progressBar.getVisibility() == GONE)
                progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        this.context = context;
        ButterKnife.bind(this);
        // Full width, 5 pixels high, at the top-left corner. The max of 100 matches the range the
        // chrome client reports.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5, 0, 0);
        progressBar.setLayoutParams(params);
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar);
        progressBar.setProgressDrawable(drawable);
        progressBar.setMax(100);
        addView(progressBar);

        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);

        WebSettings webSettings = getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //多窗口
        webSettings.setSupportMultipleWindows(true);

        //设置是否开启缓存
        webSettings.setAppCacheEnabled(true);
        //设置是否开启 DOM 存储接口
        webSettings.setDomStorageEnabled(true);
        //设置是否开启定位功能
        webSettings.setGeolocationEnabled(true);

        // Long.MAX_VALUE removes the size cap on the app cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        //视频播放
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //页面缓存容量
        // The extension exists only when the X5 core is loaded; the system WebView has none.
        if (getSettingsExtension() != null) {
            getSettingsExtension().setPageCacheCapacity(15);
        }
        getView().setClickable(true);
        // Page scripts reach the bridge as APP_NATIVE.openPage(type, params).
        addJavascriptInterface(new NativeJsInterface(X5WebView.this), "APP_NATIVE");
    }

    @Override
    public void destroy() {
        // The bar reference is dropped after destroy, so updateProgress must not be called
        // afterwards.
        super.destroy();
        progressBar = null;
    }
}
