package com.zalritix.videoplus.client.core.model;

import com.zalritix.videoplus.client.core.friend.AdModel;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands a DMS answer to its callback.
 */
public final class DmsSubscriber<T> extends ResultSubscriber<T> {

    public DmsSubscriber(AdModel owner, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
