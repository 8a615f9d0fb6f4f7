package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Subscriber that hands a request's answer to its ResultCallback, and a failure as the error's text.
 */
public class ResultSubscriber<T> extends ApiSubscriber<T> {
    final ResultCallback callback;

    public ResultSubscriber(RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        this.callback = callback;
    }

    @Override
    public final void onNext(T result) {
        super.onNext(result);
        onResult(result);
        callback.onSuccess(result);
    }

    /** What a subclass does with the answer before the callback hears it; nothing here. */
    protected void onResult(T result) {
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
