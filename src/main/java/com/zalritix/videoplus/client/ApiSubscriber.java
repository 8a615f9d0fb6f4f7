package com.zalritix.videoplus.client;

import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Typed subscriber of one API request.
 */
public class ApiSubscriber<T> extends BaseSubscriber<T> {

    public ApiSubscriber(RequestCallback requestCallback) {
        super(requestCallback);
    }
}
