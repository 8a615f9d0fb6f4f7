package com.zalritix.videoplus.client.core.friend.bims;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the BIMS outcome to the boot's callback.
 */
public final class BimsRequestHandler extends ApiSubscriber<JsonBaseResult> {
    final BimsLoader loader;
    final ResultCallback callback;

    public BimsRequestHandler(BimsLoader loader, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        this.loader = loader;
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
