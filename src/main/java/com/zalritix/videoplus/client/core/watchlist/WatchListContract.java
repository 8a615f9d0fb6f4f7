package com.zalritix.videoplus.client.core.watchlist;

import java.util.List;

public final class WatchListContract {

    public interface FavoriteView {
        void onStart();
        void onSuccess(List<String> list);
        void onError();
        /**
         * onEmpty is separate from onSuccess. onError carries no message.
         */
        void onEmpty();
        void onFinish();

    }
}
