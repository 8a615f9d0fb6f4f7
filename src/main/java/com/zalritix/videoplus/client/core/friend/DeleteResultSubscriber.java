package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Turns the reply to a delete request into a ResultCallback outcome: onSuccess(true) on success,
 * the server's message on a refusal.
 */
public final class DeleteResultSubscriber extends ApiSubscriber<BaseBean> {
    final ResultCallback callback;
    final SocialManager manager;

    public DeleteResultSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(BaseBean baseBean) {
        super.onNext(baseBean);
        // For example, a reply with code 0 gives onSuccess(true), while code 1 with message "x"
        // gives onError("x").
        if (baseBean.getCode() == 0) {
            callback.onSuccess(true);
        } else {
            callback.onError(baseBean.getMessage());
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
