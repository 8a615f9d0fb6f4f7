package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.order.VipProductBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the VIP package list to its callback.
 */
public final class ActionLoader$5 extends ApiSubscriber<VipProductBean> {
    final ActionLoader loader;
    final ResultCallback callback;

    public ActionLoader$5(ActionLoader loader, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onNext(VipProductBean result) {
        super.onNext(result);
        callback.onSuccess(result);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
