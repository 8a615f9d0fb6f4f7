/*
 * Pairs the media view with a newly created ApiRequestHandler; DetailCallback and ReleaseCallback
 * read the view field to report loaded media or data errors.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.play.PlayContract;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler;

public final class MediaPresenter {

    public ApiRequestHandler loader;
    PlayContract.MediaContractCallback view;

    public MediaPresenter(PlayContract.MediaContractCallback view) {
        this.view = view;
        loader = new ApiRequestHandler();
    }
}
