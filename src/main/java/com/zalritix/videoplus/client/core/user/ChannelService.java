/*
 * Lazily created singleton whose only state is the channel DAO, fetched from DaoManager at
 * construction; callers use that public field for all channel storage.
 */
package com.zalritix.videoplus.client.core.user;

import com.zalritix.videoplus.client.greendao.ChannelBeanDao;
import com.zalritix.videoplus.client.greendao.DaoManager;

public final class ChannelService {

    private static ChannelService instance = null;
    public ChannelBeanDao channelBeanDao = DaoManager.getInstance().channelBeanDao;

    public static ChannelService getInstance() {
        if (instance == null){
            instance = new ChannelService();
        }
        return instance;
    }

}
