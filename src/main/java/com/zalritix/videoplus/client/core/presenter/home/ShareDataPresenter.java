package com.zalritix.videoplus.client.core.presenter.home;

import com.zalritix.videoplus.client.core.bean.home.ShareHotBean;
import com.zalritix.videoplus.client.core.contract.home.ShareHotContract;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.model.share.ShareModel;

/**
 * Gets a hot video's share data for the share screen, which sends the request itself through
 * loader and ShareDataCallback.
 */
public final class ShareDataPresenter {
    final ShareHotContract.ShareLocalView view;
    public ShareModel loader;

    public ShareDataPresenter(ShareHotContract.ShareLocalView view) {
        this.view = view;
        this.loader = new ShareModel();
    }

    /** Hands the share data to the screen; a failure tells the screen and closes it. */
    public static final class ShareDataCallback implements ResultCallback<ShareHotBean> {
        final ShareDataPresenter presenter;

        public ShareDataCallback(ShareDataPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(ShareHotBean data) {
            presenter.view.onHotShareInfo(data);
        }

        @Override
        public void onError(String error) {
            presenter.view.onShareFailed();
            presenter.view.finishShare();
        }
    }
}
