/*
 * Runs a payment page in an embedded web view loaded from the miguPayUrl extra. When the web view
 * is sent to exactly the URL configured under BIMS_MIGU_PAY_SUCCESS, the activity opens
 * OrderBuyFinishActivity with all of its own extras and closes. Every other URL gets the default
 * handling.
 */
package com.zalritix.videoplus.client.core.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.view.order.ui.OrderBuyFinishActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.webview.X5WebView;

public class MiguPayActivity extends BaseToolbarActivity {
    //加载视图
    @BindView(R.id.activity_order_h5pay_loading)
    LoadResultView mLoading;
    @BindView(R.id.activity_order_h5pay_webview)
    X5WebView mWebView;

    private String miguPayUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定页面
        ButterKnife.bind(this);

        // title部分
        setToolbarTitle(getString(R.string.order_pay_desk));

        miguPayUrl = getIntent().getStringExtra("miguPayUrl");
        mWebView.loadUrl(miguPayUrl);
        mLoading.setState(0);

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public final void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    mLoading.setState(4);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean flag;

                // 是否为支付成功页
                if (TextUtils.equals(url, ServerUrls.getUrl("BIMS_MIGU_PAY_SUCCESS"))) {
                        Intent intent = new Intent(MiguPayActivity.this, OrderBuyFinishActivity.class);
                        intent.putExtras(getIntent().getExtras());
                        startActivity(intent);
                        finish();
                        // True keeps the web view from loading the success URL while the activity
                        // closes.
                        flag = true;
                }

                else {
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
                return flag;
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_h5pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears the web view down with the activity and drops the field's reference to it.
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }

}
