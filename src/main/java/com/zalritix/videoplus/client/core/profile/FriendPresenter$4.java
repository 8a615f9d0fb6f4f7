package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public class FriendPresenter$4 implements ResultCallback {
    final FriendPresenter presenter;

    public FriendPresenter$4(final FriendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        // The result object is ignored; only completion is reported.
        this.presenter.view.trackAddFriend();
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
