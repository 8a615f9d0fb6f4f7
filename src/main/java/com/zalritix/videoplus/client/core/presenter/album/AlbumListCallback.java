package com.zalritix.videoplus.client.core.presenter.album;

import com.zalritix.videoplus.client.core.bean.album.AlbumResultBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

/**
 * Shows the cloud albums of an answer with result code "000"; any other answer or a failure shows
 * none.
 */
public final class AlbumListCallback implements ResultCallback<AlbumResultBean> {
    final AlbumPresenter presenter;

    public AlbumListCallback(AlbumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AlbumResultBean result) {
        if (result != null && "000".equals(result.getResultCode())) {
            presenter.view.showAlbum(result.getAlbumList());
        } else {
            presenter.view.showNothing();
        }
    }

    @Override
    public void onError(String error) {
        presenter.view.showNothing();
    }
}
