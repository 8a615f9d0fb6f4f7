package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.BaseSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Code 0 sends the whole bean to onSuccess; any other code sends the server's message to
 * onFailure.
 */
public class FriendManager$3 extends BaseSubscriber {
    final FriendManager friendManager;
    final ResultCallback resultCallback;

    public FriendManager$3(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
        super(callback);
        this.friendManager = friendManager;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNext(Object baseBean) {
        BaseBean bean = (BaseBean) baseBean;
        super.onNext(bean);
        if (bean.getCode() == 0) {
            this.resultCallback.onSuccess(bean);
        } else {
            this.resultCallback.onError(bean.getMessage());
        }
    }
}
