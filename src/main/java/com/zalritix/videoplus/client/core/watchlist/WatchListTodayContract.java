package com.zalritix.videoplus.client.core.watchlist;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListTodayBean;

public final class WatchListTodayContract {

    public interface WatchListTodayView {

        void onTodayLoaded(WatchListTodayBean data);

        /**
         * onTodayFailed and onCountFailed are the failures that are not the network's, and
         * neither carries a message.
         */
        void onTodayFailed();

        void onCountSuccess();

        void onCountFailed();

        void onNetworkError();

    }

}
