/*
 * Holds a friends' watch-list view and a new ApiRequestHandler2 in the public service field. The
 * package-private view field is how WatchListFriendCallback reaches the view.
 */
package com.zalritix.videoplus.client.core.presenter.watchlist;

import com.zalritix.videoplus.client.core.watchlist.WatchListFriendContract;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler2;

public final class WatchListFriendPresenter {
    /** WatchListFriendContract.WatchListFriendView. */
    WatchListFriendContract.WatchListFriendView view;
    /** ApiRequestHandler2. */
    public ApiRequestHandler2 service;

    /**
     * @param v WatchListFriendView
     */
    public WatchListFriendPresenter(final WatchListFriendContract.WatchListFriendView v) {
        this.view = v;
        this.service = new ApiRequestHandler2();
    }
}
