package com.zalritix.videoplus.client.core.watchlist;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListTodayBean;

public final class WatchListTodayContract {

    public interface WatchListTodayView {

        void onStart();

        void onSuccess(WatchListTodayBean data);

        /**
         * onEmpty and onError are distinct callbacks, and neither carries a message.
         */
        void onEmpty();

        void onError();

        void onFinish();

    }

}
