/*
 * Delivers today's watch-list bean to the WatchListTodayPresenter's view and splits errors into
 * onNetworkError and onTodayFailed.
 */
package com.zalritix.videoplus.client.core.presenter.watchlist;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListTodayBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class WatchListTodayCallback implements ResultCallback {
    /** WatchListTodayPresenter. */
    private final WatchListTodayPresenter presenter;

    /** @param presenter WatchListTodayPresenter */
    public WatchListTodayCallback(final WatchListTodayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object object) {
        // Unlike the friend and recommend callbacks, this one does not check for an empty result,
        // so the view must handle an empty bean itself.
        WatchListTodayBean bean = (WatchListTodayBean) object;
        presenter.view.onTodayLoaded(bean);
    }

    @Override
    public void onError(final String str) {
        if (NetworkUtils.isNetworkError(str)) {
            presenter.view.onNetworkError();
        } else {
            presenter.view.onTodayFailed();
        }
    }
}
