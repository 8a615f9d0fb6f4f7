package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * The answer of batchUserDeleteHistory (one or all watch history entries deleted), handed to its callback.
 */
public final class BatchDeleteHistoryCall<T> extends ResultSubscriber<T> {

    public BatchDeleteHistoryCall(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
