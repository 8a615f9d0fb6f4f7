package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the user of a user-centre sign-in answer to its callback; a refused sign-in reaches it as the server's message.
 */
public class SuperLoginCallback extends ApiSubscriber<JsonBaseResult<UserInfoBean>> {
    final ApiCall apiCall;
    final ResultCallback callback;

    public SuperLoginCallback(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        this.apiCall = apiCall;
        this.callback = callback;
    }

    @Override
    public final void onNext(JsonBaseResult<UserInfoBean> result) {
        super.onNext(result);
        if (result.getCode() == 0 && result.getData() != null) {
            callback.onSuccess(result.getData());
        } else {
            callback.onError(result.getMessage());
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
