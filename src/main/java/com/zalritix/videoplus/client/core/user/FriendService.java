/*
 * Keeps friend records in the local database and an in-memory map of friends' watching records,
 * both reached through one singleton. saveFriends stores a batch that getFriends, getFriendById
 * and deleteFriend later read or remove.
 */
package com.zalritix.videoplus.client.core.user;

import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.person.FriendWatchingBean;
import com.zalritix.videoplus.client.greendao.DaoManager;
import com.zalritix.videoplus.client.greendao.FriendBeanDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友操作
 */
public final class FriendService {

    /**
     * Being volatile, together with the double check under LOCK in getInstance, lets every thread
     * see a fully built instance.
     */
    private static volatile FriendService instance = null;
    public FriendBeanDao friendBeanDao = DaoManager.getInstance().friendBeanDao;
    /**
     * 好友观看记录数据缓存对象
     */
    public volatile Map<String, FriendWatchingBean> friendWatchingMap = new HashMap<>();
    private static final Object LOCK = new Object();

    public static FriendService getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new FriendService();
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty input returns early, so no transaction is opened; otherwise all rows are
     * inserted or replaced in one transaction.
     */
    public final void saveFriends(List<FriendBean> friends) {
        if (friends == null || friends.isEmpty()) {
            return;
        }
        friendBeanDao.insertOrReplaceInTx(friends);
    }

    public final List<FriendBean> getFriends() {
        return friendBeanDao.queryBuilder().build().list();
    }

    /**
     * unique() expects at most one row for the id.
     */
    public final FriendBean getFriendById(Long id) {
        return friendBeanDao.queryBuilder().where(FriendBeanDao.Properties.Id.eq(id)).unique();
    }

    public final void deleteFriend(FriendBean dbUser) {
        friendBeanDao.delete(dbUser);
    }
}
