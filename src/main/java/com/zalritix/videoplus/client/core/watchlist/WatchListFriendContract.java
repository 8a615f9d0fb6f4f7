package com.zalritix.videoplus.client.core.watchlist;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListFriendBean;

public final class WatchListFriendContract {

    /**
     * No error callback. Only start, success and finish are defined.
     */
    public interface WatchListFriendView {

        void onStart();

        void onSuccess(WatchListFriendBean data);

        void onFinish();

    }

}
