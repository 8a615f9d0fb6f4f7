/*
 * Requests payment info for an order and then starts the Alipay or WeChat client flow named by the
 * request's "payType". The server answer is checked first. On success the view gets onPrePay, and
 * then either a background thread runs Alipay's payV2 or a WeChat PayReq is built from the JSON in
 * the reserve field. The view receives success, messages and errors as the flow goes on.
 */
package com.zalritix.videoplus.client.core.pay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zalritix.videoplus.client.core.bean.pay.PayInfoBean;
import com.zalritix.videoplus.client.core.bean.pay.PayResult;
import com.zalritix.videoplus.client.core.order.OrderContract.OrderContractCallback;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.model.pay.OrderStatusLoader;
import com.zalritix.videoplus.client.core.friend.wechat.WXApiFactory;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.Map;

import org.json.JSONObject;

public final class PayOrderPresenter {
    /**
     * ActionLoader that fetches the pay info; it is public, so callers can swap it out.
     */
    public ActionLoader payApi;
    /**
     * Created in the constructor but not used by payOrder.
     */
    public OrderStatusLoader orderModel;
    /**
     * Activity used to launch PayTask, obtain the WeChat API and read string resources.
     */
    Activity activity;
    OrderContractCallback view;

    public PayOrderPresenter(OrderContractCallback view, Activity activity) {
        this.payApi = new ActionLoader();
        this.orderModel = new OrderStatusLoader();
        this.view = view;
        this.activity = activity;
    }

    /**
     * The request map must contain "payType". Its other entries go to requestPayInfo unchanged.
     */
    public final void payOrder(final Map<String, String> payInfoRequest) {
        this.payApi.requestPayInfo(payInfoRequest, new ResultCallback() {
            @Override
            public final void onSuccess(Object o) {
                PayInfoBean payInfoBean = (PayInfoBean) o;
                // A null bean ends the flow with no call to the view.
                if (payInfoBean != null) {
                    new StringBuilder("getPayInfo:").append(payInfoBean.toString());
                    // Both "ORD-000" and "0" are accepted as success. Any other code goes through
                    // this callback's own onError with "fail", the same path a transport error
                    // takes.
                    if (!"ORD-000".equals(payInfoBean.getResult()) && !"0".equals(payInfoBean.getResult())) {
                        Log.e("pay", "getPayInfo onResponse:" + payInfoBean.toString());
                        this.onError("fail");
                        return;
                    }
                    final PayOrderPresenter payOrderPresenter = PayOrderPresenter.this;
                    // The view hears onPrePay before the switch, so it gets this call even when
                    // the type is unknown or the WeChat checks fail later.
                    payOrderPresenter.view.onPrePay();
                    // A missing "payType" makes this switch on null, which throws
                    // NullPointerException.
                    switch ((String) payInfoRequest.get("payType")) {
                        case "ALIPAY":
                            // For Alipay, reserve holds the order string passed to payV2.
                            final String reserve = payInfoBean.getReserve();
                            final PayOrderPresenter presenter = payOrderPresenter;
                            final Activity activity = payOrderPresenter.activity;
                            final Runnable runnable = new Runnable() {
                                @Override
                                public final void run() {
                                    // payV2 blocks until the Alipay flow ends, which is why it
                                    // runs on its own thread rather than the caller's.
                                    final PayResult payResult = new PayResult(new PayTask(activity).payV2(reserve, true));
                                    // A null status counts as empty. Only "9000" reports success,
                                    // and any other status ends the thread with no call to the
                                    // view.
                                    if (((payResult.getResultStatus() == null) ? "" : payResult.getResultStatus()).equals("9000")) {
                                        // The view is called from the worker thread, not the main
                                        // thread.
                                        presenter.view.onPaySuccess();
                                    }
                                }
                            };
                            new Thread(runnable).start();
                            return;
                        case "WEIXIN":
                            final String reserve2 = payInfoBean.getReserve();
                            final PayOrderPresenter presenter2 = payOrderPresenter;
                            // For WeChat, the app must first be installed and then support the
                            // API. Each failed check shows its own message and returns without
                            // sending a request.
                            final IWXAPI api = WXApiFactory.getApi(presenter2.activity);
                            final boolean wxAppInstalled = api.isWXAppInstalled();
                            final boolean bool = api.isWXAppSupportAPI();
                            if (!wxAppInstalled) {
                                presenter2.view.showMessage(presenter2.activity.getString(R.string.pay_wechat_install));
                                return;
                            }
                            if (!bool) {
                                presenter2.view.showMessage(presenter2.activity.getString(R.string.pay_wechat_update));
                                return;
                            }
                            final PayReq payReq = new PayReq();
                            try {
                                // reserve2 must be a JSON object with all seven keys. getString
                                // throws on any missing key, and nothing is sent.
                                final JSONObject jsonBean = new JSONObject(reserve2);
                                payReq.appId = jsonBean.getString("appid");
                                payReq.partnerId = jsonBean.getString("partnerid");
                                payReq.prepayId = jsonBean.getString("prepayid");
                                payReq.nonceStr = jsonBean.getString("noncestr");
                                payReq.timeStamp = jsonBean.getString("timestamp");
                                payReq.packageValue = jsonBean.getString("weichatPackage");
                                payReq.sign = jsonBean.getString("sign");
                                new StringBuilder("wechat req:\n appId:").append(payReq.appId).append("\n partnerId:").append(payReq.partnerId).append("\n prepayId:").append(payReq.prepayId).append("\n nonceStr:").append(payReq.nonceStr).append("\n timeStamp:").append(payReq.timeStamp).append("\n packageValue:").append(payReq.packageValue).append("\n sign:").append(payReq.sign);
                                api.sendReq(payReq);
                                return;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Log.e("pay", "e:" + ex.toString());
                                return;
                            }
                        // Any other payType does nothing further.
                        default:
                    }
                }
            }

            @Override
            public final void onError(String s) {
                // Transport errors and rejected result codes both end here.
                if (NetworkUtils.isNetworkError(s)) {
                    PayOrderPresenter.this.view.onNetworkError();
                } else {
                    PayOrderPresenter.this.view.onError(s);
                }
            }
        });
    }
}
