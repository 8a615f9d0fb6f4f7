package com.zalritix.videoplus.client.core.presenter.album;

import com.zalritix.videoplus.client.core.friend.ResultCallback;

/**
 * Hands the local album's cover path to the screen; a failed scan reports an empty path.
 */
public final class AlbumDetailCallback implements ResultCallback<String> {
    final AlbumPresenter presenter;

    public AlbumDetailCallback(AlbumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String localThumbPath) {
        presenter.view.showScanThumbResult(localThumbPath);
    }

    @Override
    public void onError(String error) {
        presenter.view.showScanThumbResult("");
    }
}
