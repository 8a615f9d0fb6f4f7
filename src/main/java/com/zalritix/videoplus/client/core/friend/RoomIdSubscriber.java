/*
 * Delivers the RoomIdBean reply to a ResultCallback unchanged and turns transport failures into
 * the throwable's text.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.chat.RoomIdBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

public final class RoomIdSubscriber extends ApiSubscriber<RoomIdBean> {
    final ResultCallback callback;
    final SocialManager manager;

    public RoomIdSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(RoomIdBean roomIdBean) {
        super.onNext(roomIdBean);
        // No code is checked here; any failure the server reports inside the bean goes to
        // onSuccess.
        callback.onSuccess(roomIdBean);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
