/*
 * Lazily created singleton over the HTTP cache DAO; getCache looks up a stored response by its
 * request URL and parameter key.
 */
package com.zalritix.videoplus.client.core.user;

import com.zalritix.videoplus.client.core.bean.HttpCacheBean;
import com.zalritix.videoplus.client.greendao.DaoManager;
import com.zalritix.videoplus.client.greendao.HttpCacheBeanDao;

public final class HttpCacheService {

    private static HttpCacheService instance = null;
    public HttpCacheBeanDao httpCacheBeanDao = DaoManager.getInstance().httpCacheBeanDao;

    public static HttpCacheService getInstance() {
        if (instance == null) {
            instance = new HttpCacheService();
        }
        return instance;
    }

    /**
     * Both conditions must match; unique() returns null when no row matches, and greenDAO throws
     * if more than one does.
     */
    public final HttpCacheBean getCache(String url, String key) {
        return httpCacheBeanDao.queryBuilder().where(HttpCacheBeanDao.Properties.Url.eq(url)).where(HttpCacheBeanDao.Properties.Params.eq(key)).unique();
    }
}
