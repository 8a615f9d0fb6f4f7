/*
 * Lazily created singleton over the navigation DAO: saveNavigation stores or replaces a navigation
 * entry, and getUncheckedNavigations reads back those whose checked flag is false.
 */
package com.zalritix.videoplus.client.core.user;

import com.zalritix.videoplus.client.core.bean.home.NavigationsBean;
import com.zalritix.videoplus.client.greendao.DaoManager;
import com.zalritix.videoplus.client.greendao.NavigationsBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public final class NavigationsService {

    private static NavigationsService instance = null;
    public NavigationsBeanDao navigationsBeanDao = DaoManager.getInstance().navigationsBeanDao;

    public static NavigationsService getInstance() {
        if (instance == null) {
            instance = new NavigationsService();
        }
        return instance;
    }

    public final List<NavigationsBean> getUncheckedNavigations() {
        QueryBuilder<NavigationsBean> builder = navigationsBeanDao.queryBuilder();
        // Only rows with checked false are returned; no order is set, so rows come back in the
        // database's default order.
        builder.where(NavigationsBeanDao.Properties.Checked.eq(false));
        return builder.list();
    }

    /**
     * An entry whose key already exists overwrites the stored row.
     */
    public final void saveNavigation(NavigationsBean navigation) {
        navigationsBeanDao.insertOrReplace(navigation);
    }
}
