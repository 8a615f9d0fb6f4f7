/*
 * Receives loaded media details for a MediaPresenter and stamps them with the video type given at
 * construction. It reports them to the view only when they carry at least one source. A null bean,
 * a null or empty source list, or a failed request all report a data error instead.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class DetailCallback implements ResultCallback<MediaData> {

    final MediaPresenter presenter;
    final String videoType;

    public DetailCallback(MediaPresenter presenter, String videoType) {
        this.presenter = presenter;
        this.videoType = videoType;
    }

    @Override
    public final void onSuccess(MediaData bean) {
        if (bean != null) {
            bean.setVideoType(videoType);
        }
        if (bean != null && bean.getSources() != null && bean.getSources().size() > 0) {
            presenter.view.onMediaDataLoaded(bean);
        } else {
            presenter.view.onDataError();
        }
    }

    @Override
    public final void onError(String response) {
        presenter.view.onDataError();
    }
}
