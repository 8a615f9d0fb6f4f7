package com.zalritix.videoplus.client.core.model;

import com.zalritix.videoplus.client.ApiSubscriber;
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

    /**
     * The answer of searchFriend: the user found by the phone number (code 0) is handed to the
     * callback, else the user centre's message, as is a transport error's text.
     */
    public class SearchFriendSubscriber extends ApiSubscriber<RegisterUserBean> {
        final ResultCallback callback;

        public SearchFriendSubscriber(RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback);
            this.callback = callback;
        }

        @Override
        public final void onNext(RegisterUserBean bean) {
            super.onNext(bean);
            if (bean.getCode() == 0) {
                callback.onSuccess(bean.getData());
            } else {
                callback.onError(bean.getMessage());
            }
        }

        @Override
        public final void onError(Throwable e) {
            super.onError(e);
            callback.onError(e.toString());
        }
    }
}
