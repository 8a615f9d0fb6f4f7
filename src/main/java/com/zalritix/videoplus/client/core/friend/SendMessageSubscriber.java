/*
 * Hands the send-message reply to a ResultCallback as a whole BaseBean, after the ApiSubscriber
 * base handling.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

public final class SendMessageSubscriber extends ApiSubscriber<BaseBean> {
    final ResultCallback callback;
    final SocialManager manager;

    public SendMessageSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(BaseBean baseBean) {
        super.onNext(baseBean);
        // The code is not checked, so a refused message still arrives through onSuccess, and the
        // callback must read getCode to tell the outcomes apart.
        callback.onSuccess(baseBean);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        // onError fires only for transport errors.
        callback.onError(e.toString());
    }
}
