/*
 * Passes the Devices reply to a ResultCallback unchanged, without checking any result code.
 * Transport failures are turned into the throwable's text.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.familytv.Devices;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

public final class GetTvListSubscriber extends ApiSubscriber<Devices> {
    final ResultCallback callback;
    final SocialManager manager;

    public GetTvListSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(Devices devices) {
        super.onNext(devices);
        callback.onSuccess(devices);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
