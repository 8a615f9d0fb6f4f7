package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the user of a Js user-centre sign-in answer to its callback, as SuperLoginCallback does.
 */
public final class JsLoginCallback extends SuperLoginCallback {

    public JsLoginCallback(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
        super(apiCall, requestCallback, callback);
    }
}
