package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * The answer of getUserWatched (the watch history list), handed to its callback.
 */
public final class GetUserWatchedCall<T> extends ResultSubscriber<T> {

    public GetUserWatchedCall(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
