package com.zalritix.videoplus.client.core.user;

import com.zalritix.videoplus.client.greendao.DaoManager;
import com.zalritix.videoplus.client.greendao.TvSerialBeanDao;

/**
 * The store of watched series episodes, per user and series.
 */
public final class TvSerialHelper {

    private static TvSerialHelper instance = null;
    public TvSerialBeanDao tvSerialBeanDao = DaoManager.getInstance().tvSerialBeanDao;

    public static TvSerialHelper getInstance() {
        if (instance == null) {
            instance = new TvSerialHelper();
        }
        return instance;
    }
}
