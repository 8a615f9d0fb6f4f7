/*
 * Reports the outcome of a BaseBean request to a ResultCallback: onSuccess(true) on code 0,
 * otherwise onError with the server's message.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

public final class SimpleResultSubscriber extends ApiSubscriber<BaseBean> {

    final ResultCallback callback;
    final SocialManager manager;

    public SimpleResultSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(BaseBean baseBean) {
        super.onNext(baseBean);
        // For example, code 0 gives onSuccess(true), and code 2 with message "m" gives
        // onError("m").
        if (baseBean.getCode() == 0) {
            //返回成功
            callback.onSuccess(true);
        } else {
            callback.onError(baseBean.getMessage());
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        // Transport failures give the throwable's toString text.
        callback.onError(e.toString());
    }
}
