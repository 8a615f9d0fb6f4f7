package com.zalritix.videoplus.client.core.watchlist;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListRecommendBean;

public final class WatchListRecommendContract {

    /**
     * A failure that is not the network's shows the empty state, as an empty list does.
     */
    public interface WatchListRecommendView {

        void onRecommendLoaded(WatchListRecommendBean list);

        void onEmpty();

        void onNetworkError();

    }
}
