/*
 * Maps a share response for a SharePresenter onto the view: result code "000" delivers the share
 * info, while any other code or a failed request reports a share failure.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.bean.play.ShareBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class ShareCallback implements ResultCallback<ShareBean> {

    final SharePresenter presenter;

    public ShareCallback(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(ShareBean bean) {
        if ("000".equals(bean.getResultCode())) {
            presenter.view.onShareInfo(bean);
        } else {
            presenter.view.onShareFailed();
        }
    }

    @Override
    public final void onError(String response) {
        presenter.view.onShareFailed();
    }
}
