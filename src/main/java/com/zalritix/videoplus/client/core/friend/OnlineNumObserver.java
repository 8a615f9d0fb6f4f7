/*
 * Delivers the OnlineNumBean reply to a ResultCallback without checking any code.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.chat.OnlineNumBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

public final class OnlineNumObserver extends ApiSubscriber<OnlineNumBean> {
    final ResultCallback callback;
    final SocialManager manager;

    public OnlineNumObserver(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(OnlineNumBean onlineNum) {
        super.onNext(onlineNum);
        callback.onSuccess(onlineNum);
    }

    @Override
    public final void onError(Throwable e) {
        // The failure stops at the base handler and the ResultCallback is not called, so its
        // caller receives successes and nothing else.
        super.onError(e);
    }
}
