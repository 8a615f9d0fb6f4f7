/*
 * Holds a recommended watch-list view and a new ApiRequestHandler2. WatchListRecommendCallback
 * reads the package-private view field to deliver results.
 */
package com.zalritix.videoplus.client.core.presenter.watchlist;

import com.zalritix.videoplus.client.core.watchlist.WatchListRecommendContract;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler2;

public final class WatchListRecommendPresenter {
    /** WatchListRecommendContract.WatchListRecommendView. */
    WatchListRecommendContract.WatchListRecommendView view;
    /** ApiRequestHandler2. */
    public ApiRequestHandler2 service;

    /**
     * @param v WatchListRecommendView
     */
    public WatchListRecommendPresenter(final WatchListRecommendContract.WatchListRecommendView v) {
        this.view = v;
        this.service = new ApiRequestHandler2();
    }
}
