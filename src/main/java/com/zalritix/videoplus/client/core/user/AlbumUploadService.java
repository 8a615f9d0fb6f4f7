/*
 * Lazily created singleton holding the album upload DAO, which is read from DaoManager when the
 * instance is first built; the class has no methods, so callers work with that DAO field directly.
 */
package com.zalritix.videoplus.client.core.user;

import com.zalritix.videoplus.client.greendao.AlbumUploadBeanDao;
import com.zalritix.videoplus.client.greendao.DaoManager;

public final class AlbumUploadService {

    private static AlbumUploadService instance = null;
    public AlbumUploadBeanDao albumUploadBeanDao = DaoManager.getInstance().albumUploadBeanDao;

    public static AlbumUploadService getInstance() {
        if (instance == null) {
            instance = new AlbumUploadService();
        }
        return instance;
    }
}
