/*
 * Turns a BaseBean reply into a QR image address for a ResultCallback, after the base
 * ApiSubscriber handling.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Code 0 hands the QR image address (the message) to the callback; any other code and transport
 * errors fail.
 */
public final class QrCodeSubscriber extends ApiSubscriber<BaseBean> {

    final ResultCallback callback;
    final SocialManager manager;

    public QrCodeSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(BaseBean baseBean) {
        super.onNext(baseBean);
        if (baseBean.getCode() == 0) {
            //返回成功
            callback.onSuccess((Object) baseBean.getMessage());
        } else {
            // The error text is fixed rather than taken from the server's message, so the server's
            // reason for the failure is not passed on.
            callback.onError("获取二维码失败");
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        // Transport failures, unlike coded failures, pass the throwable's toString text.
        callback.onError(e.toString());
    }
}
