/*
 * Runs a web checkout in an embedded web view and watches the pages it navigates to. onCreate
 * reads the pay URL, session id, order number and merchant code from the intent and POSTs the
 * session id to the pay URL. When the web view heads for the payment success page with no query,
 * or with orderstatus SUCCESS, the activity asks the server for the order status instead of
 * showing that page. onPayFinished forwards all of this activity's extras to
 * OrderBuyFinishActivity and closes this one; onFailure shows the message as a toast.
 */
package com.zalritix.videoplus.client.core.view.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.contract.order.PayContract;
import com.zalritix.videoplus.client.core.model.pay.OrderStatusLoader;
import com.zalritix.videoplus.client.core.order2.OrderStatusPresenter;
import com.zalritix.videoplus.client.core.order2.OrderStatusPresenter$1;
import com.zalritix.videoplus.client.core.retrofit.IPayApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.view.order.ui.OrderBuyFinishActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.webview.X5WebView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 *     H5支付页面
 * </p>
 */
public class H5PayActivity extends BaseToolbarActivity implements PayContract.OrderStatusView{
    //加载视图
    @BindView(R.id.activity_order_h5pay_loading)
    LoadResultView mLoading;

    @BindView(R.id.activity_order_h5pay_webview)
    X5WebView mWebView;

    /**
     * Filled from the intent extras in onCreate; each becomes null if its extra is absent.
     */
    private String h5PayUrl = "";
    private String sessionId = "";
    private String orderNo = "";
    private String merchantCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定页面
        ButterKnife.bind(this);

        // title部分
        setToolbarTitle(getString(R.string.order_pay_desk));

        h5PayUrl = getIntent().getStringExtra("h5PayUrl");
        sessionId = getIntent().getStringExtra("sessionId");
        orderNo = getIntent().getStringExtra("orderNo");
        merchantCode = getIntent().getStringExtra("merchantCode");
        String encode = "sessionid=" + sessionId;

        // The POST body is the bytes of 'sessionid=' followed by the session id, in the platform
        // default charset.
        mWebView.postUrl(h5PayUrl, encode.getBytes());
        mLoading.setState(0);

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public final void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading view stays in state 0 until the page reports full progress, then
                // switches to state 4.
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
                if (url.contains("yst-pms-api/success.jsp")) {

                    // 有参数
                    String orderstatus = null;
                    // orderstatus is read only when the URL has a query; without one it stays
                    // null.
                    if (url.contains("?")) {
                        Uri uri = Uri.parse(url);
                        orderstatus = uri.getQueryParameter("orderstatus");
                    }

                    // A query whose orderstatus is not SUCCESS, such as orderstatus=FAIL, gets the
                    // default handling; a bare success URL or one with orderstatus=SUCCESS goes to
                    // the status query below.
                    if (url.contains("?") && !TextUtils.equals(orderstatus, "SUCCESS")) {
                        flag = super.shouldOverrideUrlLoading(view, url);
                    }
                    // 支付完成：向服务端查询订单状态
                    else {
                        // This activity is passed as the presenter's view; the request runs on the
                        // IO scheduler and the subscriber receives results on the main thread.
                        OrderStatusPresenter presenter = new OrderStatusPresenter(H5PayActivity.this);
                        OrderStatusLoader loader = presenter.model;
                        OrderStatusPresenter$1 callback = new OrderStatusPresenter$1(presenter);
                        Map<String, String> params = new HashMap<>();
                        params.put("orderNo", orderNo);
                        params.put("merchantCode", merchantCode);
                        Observable observable = RetrofitClient.getInstance().getPayApi().getOrderStatus(params)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        observable.subscribe(new OrderStatusLoader.OrderStatusSubscriber(loader, IPayApi.PAY.getOrderStatus, callback));
                        // Returning true keeps the web view from loading the success page itself.
                        flag = true;
                    }
                }
                else {
                    try {
                        // http and https URLs are loaded in the same web view; any other scheme is
                        // handed to the system as an ACTION_VIEW intent.
                        if(url.startsWith("http")){
                            flag = false;
                            view.loadUrl(url);
                        }else{
                            flag = true;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                    }catch (Exception e){
                        // startActivity throws when no installed app handles the scheme, so the
                        // user is asked to install the client app.
                        flag = true;
                        ToastUtils.showToast(H5PayActivity.this,"请安装客户端完成支付。");
                        e.printStackTrace();
                    }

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
        // The web view is emptied and destroyed with the activity, and the field is cleared so the
        // activity no longer references it.
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }

    @Override
    public final void onPayFinished() {
        Intent intent = new Intent(H5PayActivity.this, OrderBuyFinishActivity.class);
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    @Override
    public final void onFailure(String message) {
        ToastUtils.showToast(H5PayActivity.this, message);
    }
}
