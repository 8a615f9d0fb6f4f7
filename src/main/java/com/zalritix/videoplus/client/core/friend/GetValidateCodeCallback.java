package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the user centre's answer to an SMS code request to its callback; the callback reads the code.
 */
public class GetValidateCodeCallback extends ApiSubscriber<BaseBean> {
    final ApiCall apiCall;
    final ResultCallback callback;

    public GetValidateCodeCallback(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        this.apiCall = apiCall;
        this.callback = callback;
    }

    @Override
    public final void onNext(BaseBean bean) {
        super.onNext(bean);
        callback.onSuccess(bean);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
