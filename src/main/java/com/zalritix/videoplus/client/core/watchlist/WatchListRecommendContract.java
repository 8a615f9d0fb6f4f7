package com.zalritix.videoplus.client.core.watchlist;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListRecommendBean;

public final class WatchListRecommendContract {

    /**
     * No error or empty callback. Only start, success and finish.
     */
    public interface WatchListRecommendView {

        void onStart();

        void onSuccess(WatchListRecommendBean list);

        void onFinish();

    }
}
