package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.person.RegisterUserBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public class FriendPresenter$5 implements ResultCallback {
    final FriendPresenter presenter;

    public FriendPresenter$5(final FriendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        // The cast object is passed to the view as is, with no code check.
        final RegisterUserBean.UserInfoBean obj = (RegisterUserBean.UserInfoBean) o;
        this.presenter.view.openFriendDetail(obj);
    }

    @Override
    public final void onError(final String s) {
        if (NetworkUtils.isNetworkError(s)) {
            this.presenter.view.showLoadFailed();
        } else {
            this.presenter.view.showSearchFailed(s);
        }
    }
}
