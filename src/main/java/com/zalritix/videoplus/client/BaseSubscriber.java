package com.zalritix.videoplus.client;

import android.util.Log;

import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

import rx.Subscriber;

/**
 * Subscriber of one API request, named by its RequestCallback constant; it logs the outcome under
 * that name. Subclasses hand the result on to their callbacks.
 */
public class BaseSubscriber<T> extends Subscriber<T> {
    protected final RequestCallback requestCallback;

    public BaseSubscriber(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onNext(T t) {
        Log.d("ApiRequest", requestCallback.name() + " onNext");
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ApiRequest", requestCallback.name() + " onError: " + e);
    }

    @Override
    public void onCompleted() {
    }
}
