package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the ad answer to its callback.
 */
public final class AdRequestHandler extends ApiSubscriber<JsonBaseResult> {
    final AdModel model;
    final ResultCallback callback;

    public AdRequestHandler(AdModel model, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final void onNext(JsonBaseResult result) {
        super.onNext(result);
        callback.onSuccess(result);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
