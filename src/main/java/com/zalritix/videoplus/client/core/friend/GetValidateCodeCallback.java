package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the user centre's answer to an SMS code request to its callback; the callback reads the code.
 */
public class GetValidateCodeCallback extends ResultSubscriber<BaseBean> {

    public GetValidateCodeCallback(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
