/*
 * Holds today's watch-list view and a new ApiRequestHandler2. Both WatchListTodayCallback and
 * WatchListTodayCountCallback report to its package-private view field.
 */
package com.zalritix.videoplus.client.core.presenter.watchlist;

import com.zalritix.videoplus.client.core.watchlist.WatchListTodayContract;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler2;

public final class WatchListTodayPresenter {
    /** WatchListTodayContract.WatchListTodayView. */
    WatchListTodayContract.WatchListTodayView view;
    /** ApiRequestHandler2. */
    public ApiRequestHandler2 service;

    /**
     * @param v WatchListTodayView
     */
    public WatchListTodayPresenter(final WatchListTodayContract.WatchListTodayView v) {
        this.view = v;
        this.service = new ApiRequestHandler2();
    }
}
