/*
 * Lazily created singleton over the recommended friend DAO, whose one query returns the stored
 * recommendations filtered and sorted.
 */
package com.zalritix.videoplus.client.core.user;

import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.greendao.DaoManager;
import com.zalritix.videoplus.client.greendao.RecFriendBeanDao;

import java.util.List;

/**
 * 推荐好友操作
 */
public final class RecFriendService {

    public static RecFriendService instance = null;
    public RecFriendBeanDao recFriendBeanDao = DaoManager.getInstance().recFriendBeanDao;

    public static RecFriendService getInstance() {
        if (instance == null) {
            instance = new RecFriendService();
        }
        return instance;
    }


    /**
     * Keeps rows with status 1, sorted ascending by priority, then by rank to break ties, then by
     * sequence; for example, two rows of equal priority come out in rank order.
     */
    public final List<RecFriendBean> getRecFriends() {
        return recFriendBeanDao.queryBuilder().where(RecFriendBeanDao.Properties.Status.eq(1)).orderAsc(RecFriendBeanDao.Properties.Priority)
                .orderAsc(RecFriendBeanDao.Properties.Rank).orderAsc(RecFriendBeanDao.Properties.Sequence).list();
    }


}
