package com.zalritix.videoplus.client.core.friend;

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
    public static final class DetailRequest extends ResultSubscriber<MediaData> {

        public DetailRequest(ApiRequestHandler handler, RequestCallback requestCallback,
                             ResultCallback<MediaData> callback) {
            super(requestCallback, callback);
        }
    }

    /**
     * Hands the related programmes of a live or replay channel to the callback.
     */
    public static final class ReleaseProgramRequest extends ResultSubscriber<LiveReplayData> {

        public ReleaseProgramRequest(ApiRequestHandler handler, RequestCallback requestCallback,
                                     ResultCallback<LiveReplayData> callback) {
            super(requestCallback, callback);
        }
    }
}
