/*
 * Passes the DistrustTvs reply to a ResultCallback unchanged and turns transport failures into the
 * throwable's text.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.familytv.DistrustTvs;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

public final class DistrustTvsSubscriber extends ApiSubscriber<DistrustTvs> {
    final ResultCallback callback;
    final SocialManager manager;

    public DistrustTvsSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(DistrustTvs distrustTvsRst) {
        super.onNext(distrustTvsRst);
        // No result code is checked here, so the callback must inspect the object's content itself
        // to find a server-side failure.
        callback.onSuccess(distrustTvsRst);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
