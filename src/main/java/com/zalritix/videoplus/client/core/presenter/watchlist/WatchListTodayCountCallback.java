/*
 * Reports the outcome of a count request to the same view that WatchListTodayCallback uses. The
 * response payload is ignored, so any success calls onCountSuccess, network errors call
 * onNetworkError and other errors call onCountFailed.
 */
package com.zalritix.videoplus.client.core.presenter.watchlist;

import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class WatchListTodayCountCallback implements ResultCallback {
    /** WatchListTodayPresenter. */
    private final WatchListTodayPresenter presenter;

    /** @param presenter WatchListTodayPresenter */
    public WatchListTodayCountCallback(final WatchListTodayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object object) {
        presenter.view.onCountSuccess();
    }

    @Override
    public void onError(final String str) {
        if (NetworkUtils.isNetworkError(str)) {
            presenter.view.onNetworkError();
        } else {
            presenter.view.onCountFailed();
        }
    }
}
