/*
 * Declares a person screen's callbacks: recommended friends shown, a found user's detail opened, a
 * friend added with its type, search or load failures, and tracking of an add.
 */
package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.bean.person.RegisterUserBean;

import java.util.List;

public final class PersonContract {
    public interface PersonContractCallback {

        void showRecommendFriends(List<RecFriendBean> result);

        void openFriendDetail(RegisterUserBean.UserInfoBean data);

        void onAddFriendSuccess(int type);

        void showSearchFailed(String msg);

        void showLoadFailed();

        void trackAddFriend();

    }
}
