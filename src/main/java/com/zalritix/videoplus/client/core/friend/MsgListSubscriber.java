/*
 * Passes the MsgBean reply to a ResultCallback unchanged, without any code check. Transport
 * failures arrive as the throwable's text.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.person.MsgBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

public final class MsgListSubscriber extends ApiSubscriber<MsgBean> {
    final ResultCallback callback;
    final SocialManager manager;

    public MsgListSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(MsgBean content) {
        super.onNext(content);
        callback.onSuccess(content);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
