package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the answer to an SMS code request of the Js user centre to its callback, as GetValidateCodeCallback does.
 */
public final class ValidateCodeCallback extends GetValidateCodeCallback {

    public ValidateCodeCallback(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
        super(apiCall, requestCallback, callback);
    }
}
