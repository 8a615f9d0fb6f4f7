/*
 * Keeps the current user's record, taken as the first row of the local user table, cached in
 * memory. getUserInfo re-reads the table when nothing is cached, the cached uid is 0, or
 * needReload is set; saveUserInfo and clear set that flag so the next read sees their write.
 * isLoggedIn and getUid derive from getUserInfo.
 */
package com.zalritix.videoplus.client.core.user;

import android.util.Log;

import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.greendao.DaoManager;
import com.zalritix.videoplus.client.greendao.UserInfoBeanDao;

import java.util.List;

/***
 * 用户操作
 */
public final class UserInfoService {

    private static UserInfoService instance = null;
    /**
     * Starts true so that the first getUserInfo call reads the database.
     */
    private boolean needReload = true;
    public UserInfoBeanDao userInfoBeanDao = DaoManager.getInstance().userInfoBeanDao;
    private UserInfoBean currentUser;

    public static UserInfoService getInstance() {
        if (instance == null) {
            instance = new UserInfoService();
        }
        return instance;
    }

    public final UserInfoBean getUserInfo() {
        if (currentUser == null || currentUser.getUid() == 0 || needReload) {
            List<UserInfoBean> userInfoBeen = userInfoBeanDao.loadAll();
            if (userInfoBeen.size() > 0) {
                currentUser = userInfoBeen.get(0);
                needReload = false;
                return currentUser;
            } else {
                Log.e("UserService", "UserInfoBean is null");
                // Stays true so that each later call retries the database until a user is saved.
                needReload = true;
                return null;
            }
        } else {
            return currentUser;
        }
    }

    public final boolean isLoggedIn() {
        UserInfoBean userInfo = getUserInfo();
        // Anonymous users count as not logged in, as does a missing row.
        return userInfo != null && !userInfo.getIsAnony();
    }

    public final long getUid() {
        UserInfoBean userInfo = getUserInfo();
        // Returns 0 when no user row exists.
        return userInfo != null ? userInfo.getUid() : 0;
    }

    public final void clear() {
        needReload = true;
        userInfoBeanDao.deleteAll();
    }

    public final void saveUserInfo(UserInfoBean user) {
        needReload = true;
        userInfoBeanDao.insertOrReplace(user);
    }

    public final UserInfoBean getUserInfoByUid(long uid) {
        return userInfoBeanDao.queryBuilder().where(UserInfoBeanDao.Properties.Uid.eq(uid))
                .build().unique();
    }

}
