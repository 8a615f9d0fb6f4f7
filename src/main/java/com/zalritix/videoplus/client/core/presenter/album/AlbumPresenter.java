package com.zalritix.videoplus.client.core.presenter.album;

import com.zalritix.videoplus.client.core.contract.album.AlbumContract;
import com.zalritix.videoplus.client.core.friend.AlbumDataSource;

/**
 * Holds the album screen and the source of its local album.
 */
public final class AlbumPresenter {
    public AlbumContract.View view;
    public final AlbumDataSource dataSource = new AlbumDataSource();

    public AlbumPresenter(AlbumContract.View view) {
        this.view = view;
    }
}
