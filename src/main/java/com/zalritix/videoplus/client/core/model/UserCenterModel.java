package com.zalritix.videoplus.client.core.model;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.RegisterUserBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.utils.SpUtils;

/**
 * The user centre's settings calls as the message settings screen makes them.
 */
public final class UserCenterModel {

    /**
     * The answer of updateMineAuth for the three notification choices: once the server took them
     * (code 0) they are kept in the settings store, then the callback hears the answer.
     */
    public static final class UpdateMineAuthSubscriber extends ResultSubscriber<BaseBean> {
        private final int newsAuth;
        private final int notifyAuth;
        private final int advAuth;

        public UpdateMineAuthSubscriber(UserCenterModel model, RequestCallback requestCallback,
                                        ResultCallback callback, int newsAuth, int notifyAuth, int advAuth) {
            super(requestCallback, callback);
            this.newsAuth = newsAuth;
            this.notifyAuth = notifyAuth;
            this.advAuth = advAuth;
        }

        @Override
        protected void onResult(BaseBean bean) {
            if (bean.getCode() == 0) {
                SpUtils.getInstance().saveInt(App.context, "newsAuth", newsAuth);
                SpUtils.getInstance().saveInt(App.context, "notifyAuth", notifyAuth);
                SpUtils.getInstance().saveInt(App.context, "advAuth", advAuth);
            }
        }
    }

    /** The answer of searchFriend: the user found by the phone number, handed to the callback. */
    public class SearchFriendSubscriber extends ResultSubscriber<RegisterUserBean.UserInfoBean> {
        public SearchFriendSubscriber(RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }
}
