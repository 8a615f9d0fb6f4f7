package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the answer to a VIP unsubscription to its callback.
 */
public final class ActionLoader$4 extends ApiSubscriber<GameGiftCode> {
    final ActionLoader loader;
    final ResultCallback callback;

    public ActionLoader$4(ActionLoader loader, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onNext(GameGiftCode result) {
        super.onNext(result);
        callback.onSuccess(result);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
