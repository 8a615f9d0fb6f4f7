package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.order.VideoTicketResultBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands a page of the user's video coupons to its callback.
 */
public final class ActionLoader$12 extends ApiSubscriber<VideoTicketResultBean> {
    final ActionLoader loader;
    final ResultCallback callback;

    public ActionLoader$12(ActionLoader loader, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onNext(VideoTicketResultBean result) {
        super.onNext(result);
        callback.onSuccess(result);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
