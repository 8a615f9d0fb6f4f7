/*
 * Lazily created singleton whose only state is the search history DAO, fetched from DaoManager at
 * construction; callers query the public field directly.
 */
package com.zalritix.videoplus.client.core.user;

import com.zalritix.videoplus.client.greendao.DaoManager;
import com.zalritix.videoplus.client.greendao.SearchHistoryBeanDao;

public final class SearchHistoryService {

    public static SearchHistoryService instance = null;
    public SearchHistoryBeanDao searchHistoryBeanDao = DaoManager.getInstance().searchHistoryBeanDao;

    public static SearchHistoryService getInstance() {
        if (instance == null) {
            instance = new SearchHistoryService();
        }
        return instance;
    }
}
