/*
 * Hands the programme list from LiveDataLoader.getProgramList to a ResultCallback unchanged.
 * Transport failures arrive as the throwable's text.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

import java.util.List;

/**
 * The list type is raw, so nothing checks the element type and callers must cast each entry
 * themselves.
 */
public final class LiveListSubscriber extends ApiSubscriber<List> {
    final ResultCallback callback;
    final LiveDataLoader loader;

    public LiveListSubscriber(LiveDataLoader loader, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onNext(List liveBeen) {
        super.onNext(liveBeen);
        callback.onSuccess(liveBeen);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
