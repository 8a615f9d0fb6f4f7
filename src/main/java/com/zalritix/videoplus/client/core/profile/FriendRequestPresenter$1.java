package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class FriendRequestPresenter$1 implements ResultCallback {
    final FriendRequestPresenter presenter;

    public FriendRequestPresenter$1(final FriendRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        BaseBean baseBean = (BaseBean) o;
        if (baseBean.getCode() == 0) {
            // The friend list reload ignores its own result. onRequestSucceeded fires at once,
            // without waiting for it.
            this.presenter.friendApi.loadFriends(new ResultCallback() {
                @Override
                public final void onSuccess(final Object o) {
                }

                @Override
                public final void onError(final String s) {
                }
            });
            this.presenter.view.onOperationSuccess();
        } else {
            this.presenter.view.showMessage(baseBean.getMessage());
        }
    }

    @Override
    public final void onError(final String s) {
        if (NetworkUtils.isNetworkError(s)) {
            this.presenter.view.onNetworkError();
        } else {
            this.presenter.view.showMessage(s);
        }
    }
}
