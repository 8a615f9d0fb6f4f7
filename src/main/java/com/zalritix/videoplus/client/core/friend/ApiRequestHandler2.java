package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.watchlist.FavoritePice;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListFriendBean;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListRecommendBean;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListTodayBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.bean.play.RecommendResult;
import com.zalritix.videoplus.client.core.retrofit.IOrderApi;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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

    /** The order server's programmes to recommend after buying programme set programSetId. */
    public void getRecommendList(String programSetId, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("programSetId", programSetId);
        RetrofitClient.getInstance().getOrderApi().getOrderRecommendList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<RecommendResult>(IOrderApi.ORD.getOrderRecommendList, callback));
    }

    /** The order server's programmes to recommend after buying a live or replayed programme. */
    public void getLiveRecommendList(PlayData playData, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("channelUuid", String.valueOf(playData.getUuid()));
        params.put("programSetId", String.valueOf(playData.getProgramSetId()));
        RetrofitClient.getInstance().getOrderApi().getLiveRecommendList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<RecommendResult>(IOrderApi.ORD.getLiveRecommendList, callback));
    }
}
