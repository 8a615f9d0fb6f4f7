package com.zalritix.videoplus.client.core.watchlist;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListFriendBean;

public final class WatchListFriendContract {

    /**
     * A failure that is not the network's shows the empty state, as an empty list does.
     */
    public interface WatchListFriendView {

        void onFriendListLoaded(WatchListFriendBean data);

        void onEmpty();

        void onNetworkError();

    }

}
