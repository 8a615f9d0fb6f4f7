package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the answer to a VIP unsubscription to its callback.
 */
public final class ActionLoader$4 extends ResultSubscriber<GameGiftCode> {

    public ActionLoader$4(ActionLoader owner, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
