package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands a search server answer to its callback.
 */
public final class SearchRequest<T> extends ResultSubscriber<T> {

    public SearchRequest(SearchApiHelper helper, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
