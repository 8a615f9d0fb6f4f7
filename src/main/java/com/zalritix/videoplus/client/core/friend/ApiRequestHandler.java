package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.play.LiveReplayData;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Holder of the VOD EPG calls; its subscribers hand each answer to their callback.
 */
public final class ApiRequestHandler {

    /**
     * Hands the programme details to the callback.
     */
    public static final class DetailRequest extends ApiSubscriber<MediaData> {
        final ApiRequestHandler handler;
        final ResultCallback<MediaData> callback;

        public DetailRequest(ApiRequestHandler handler, RequestCallback requestCallback,
                             ResultCallback<MediaData> callback) {
            super(requestCallback);
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public final void onNext(MediaData result) {
            super.onNext(result);
            callback.onSuccess(result);
        }

        @Override
        public final void onError(Throwable e) {
            super.onError(e);
            callback.onError(e.toString());
        }
    }

    /**
     * Hands the related programmes of a live or replay channel to the callback.
     */
    public static final class ReleaseProgramRequest extends ApiSubscriber<LiveReplayData> {
        final ApiRequestHandler handler;
        final ResultCallback<LiveReplayData> callback;

        public ReleaseProgramRequest(ApiRequestHandler handler, RequestCallback requestCallback,
                                     ResultCallback<LiveReplayData> callback) {
            super(requestCallback);
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public final void onNext(LiveReplayData result) {
            super.onNext(result);
            callback.onSuccess(result);
        }

        @Override
        public final void onError(Throwable e) {
            super.onError(e);
            callback.onError(e.toString());
        }
    }
}
