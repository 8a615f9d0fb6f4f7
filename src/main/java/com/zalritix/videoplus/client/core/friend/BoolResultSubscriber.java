/*
 * Answers a yes/no question from a BaseBean reply, passing the answer to a ResultCallback after
 * the ApiSubscriber base handling.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Unlike SimpleResultSubscriber, a non-zero code counts as a successful false, not a failure.
 * onError fires only on transport errors.
 */
public final class BoolResultSubscriber extends ApiSubscriber<BaseBean> {
    final ResultCallback callback;
    final SocialManager manager;

    public BoolResultSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(BaseBean baseBean) {
        super.onNext(baseBean);
        // Code 0 gives true and every other code, negative ones included, gives false. The server
        // message is dropped on this path, so callers cannot tell a refusal from any other
        // non-zero reply.
        if (baseBean.getCode() == 0) {
            callback.onSuccess(true);
        } else {
            callback.onSuccess(false);
        }
    }

    @Override
    public final void onError(Throwable e) {
        // The base onError runs before the callback hears of the failure.
        super.onError(e);
        callback.onError(e.toString());
    }
}
