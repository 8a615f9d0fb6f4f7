package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.watchlist.FavoritePice;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListFriendBean;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListRecommendBean;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListTodayBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Holder of the personal server's calls (watch list, favourite tags); its subscribers hand each
 * answer to their callback.
 */
public final class ApiRequestHandler2 {

    public final class TodayListSubscriber extends ResultSubscriber<WatchListTodayBean> {
        public TodayListSubscriber(RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    public final class TodayCountSubscriber extends ResultSubscriber<BaseBean> {
        public TodayCountSubscriber(RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    public final class GuessListSubscriber extends ResultSubscriber<WatchListRecommendBean> {
        public GuessListSubscriber(RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    public final class AroundListSubscriber extends ResultSubscriber<WatchListFriendBean> {
        public AroundListSubscriber(RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    public final class FavoriteQuerySubscriber extends ResultSubscriber<FavoritePice> {
        public FavoriteQuerySubscriber(RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    public final class AddInterestSubscriber extends ResultSubscriber<BaseBean> {
        public AddInterestSubscriber(RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }
}
