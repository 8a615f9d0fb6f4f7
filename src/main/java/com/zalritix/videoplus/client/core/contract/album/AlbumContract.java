package com.zalritix.videoplus.client.core.contract.album;

import com.zalritix.videoplus.client.core.bean.album.AlbumResultBean;

import java.util.List;

/**
 * The album screen's side: the cloud albums, no cloud album, and the local album's cover.
 */
public interface AlbumContract {

    interface View {
        void showAlbum(List<AlbumResultBean.AlbumListBean> albumList);

        void showNothing();

        void showScanThumbResult(String localThumbPath);
    }
}
