package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.album.AlbumResultBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the cloud album list, or the failure, to its callback.
 */
public final class AlbumListRequest extends ResultSubscriber<AlbumResultBean> {

    public AlbumListRequest(AlbumDataSource dataSource, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
