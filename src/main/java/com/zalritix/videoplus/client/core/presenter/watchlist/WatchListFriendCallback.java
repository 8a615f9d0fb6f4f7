/*
 * Reports a friends' watch-list response to the WatchListFriendPresenter's view. A non-empty
 * result list goes to onFriendListLoaded, while an empty list and any non-network error both go to
 * onEmpty.
 */
package com.zalritix.videoplus.client.core.presenter.watchlist;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListFriendBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class WatchListFriendCallback implements ResultCallback {
    /** WatchListFriendPresenter. */
    private final WatchListFriendPresenter presenter;

    /** @param presenter WatchListFriendPresenter */
    public WatchListFriendCallback(final WatchListFriendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object object) {
        WatchListFriendBean bean = (WatchListFriendBean) object;
        // getResultList must be non-null, since size is called on it directly.
        if (bean.getResultList().size() == 0) {
            presenter.view.onEmpty();
        } else {
            presenter.view.onFriendListLoaded(bean);
        }
    }

    @Override
    public void onError(final String str) {
        // Only network errors get their own call. The view cannot tell other failures apart from
        // an empty result.
        if (NetworkUtils.isNetworkError(str)) {
            presenter.view.onNetworkError();
        } else {
            presenter.view.onEmpty();
        }
    }
}
