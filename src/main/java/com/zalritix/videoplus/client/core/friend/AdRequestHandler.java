package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the ad answer to its callback.
 */
public final class AdRequestHandler extends ResultSubscriber<JsonBaseResult> {

    public AdRequestHandler(AdModel owner, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
