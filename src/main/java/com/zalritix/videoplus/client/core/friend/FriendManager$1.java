package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.BaseSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Passes every response to onSuccess as a BaseBean whatever its code, and does not forward errors
 * to resultCallback.
 */
final class FriendManager$1 extends BaseSubscriber {
    final FriendManager friendManager;
    final ResultCallback resultCallback;

    FriendManager$1(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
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
}
