/*
 * Holds a favourites view and a new ApiRequestHandler2. The package-private view field lets
 * FavoriteQueryCallback and AddInterestCallback in this package report tag queries and saves to
 * it.
 */
package com.zalritix.videoplus.client.core.presenter.watchlist;

import com.zalritix.videoplus.client.core.watchlist.WatchListContract;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler2;

public final class FavoritePresenter {
    /** WatchListContract.FavoriteView. */
    WatchListContract.FavoriteView view;
    /** ApiRequestHandler2. */
    public ApiRequestHandler2 service;

    /**
     * @param v FavoriteView
     */
    public FavoritePresenter(final WatchListContract.FavoriteView v) {
        this.view = v;
        this.service = new ApiRequestHandler2();
    }
}
