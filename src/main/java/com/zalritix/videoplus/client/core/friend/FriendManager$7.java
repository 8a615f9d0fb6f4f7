package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.BaseSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Code 0 passes the bean to onSuccess; any other code passes the server's message to onFailure.
 * Errors are not forwarded.
 */
public class FriendManager$7 extends BaseSubscriber {
    final FriendManager friendManager;
    final ResultCallback resultCallback;

    public FriendManager$7(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
        super(callback);
        this.friendManager = friendManager;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNext(Object baseBean) {
        BaseBean base = (BaseBean) baseBean;
        super.onNext(base);
        if (base.getCode() == 0) {
            this.resultCallback.onSuccess(base);
        } else {
            this.resultCallback.onError(base.getMessage());
        }
    }
}
