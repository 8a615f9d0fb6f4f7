package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.BaseSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Passes every response to onSuccess without checking its code; only transport errors reach
 * onFailure, carrying the throwable's text.
 */
public class FriendManager$11 extends BaseSubscriber {
    final FriendManager friendManager;
    final ResultCallback resultCallback;

    public FriendManager$11(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
        super(callback);
        this.friendManager = friendManager;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNext(Object baseBean) {
        BaseBean bean = (BaseBean) baseBean;
        super.onNext(bean);
        this.resultCallback.onSuccess(bean);
    }

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        this.resultCallback.onError(th.toString());
    }
}
