/*
 * Delivers the MsgDetailBean reply to a ResultCallback as is and turns transport failures into the
 * throwable's text.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.person.MsgDetailBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

public final class MsgDetailSubscriber extends ApiSubscriber<MsgDetailBean> {
    final ResultCallback callback;
    final SocialManager manager;

    public MsgDetailSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(MsgDetailBean msgDetailBean) {
        super.onNext(msgDetailBean);
        // No result code is checked, so a server-side refusal still arrives through onSuccess.
        callback.onSuccess(msgDetailBean);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
