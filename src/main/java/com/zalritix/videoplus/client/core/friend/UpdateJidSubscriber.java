package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the answer of the jid report (updateJid) to the callback whatever its code; the callback
 * checks getCode. Transport errors reach it as the exception's toString text.
 */
public final class UpdateJidSubscriber extends ApiSubscriber<BaseBean> {
    final ResultCallback callback;
    final JidModel model;

    public UpdateJidSubscriber(JidModel jidModel, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        model = jidModel;
        this.callback = callback;
    }

    @Override
    public final void onNext(BaseBean baseBean) {
        super.onNext(baseBean);
        callback.onSuccess(baseBean);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
