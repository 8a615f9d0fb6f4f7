package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public class FriendPresenter$2 implements ResultCallback {
    final FriendPresenter presenter;

    public FriendPresenter$2(final FriendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        // A success reloads the recommendation menu, and the result object is ignored.
        this.presenter.loadRecMenu();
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
