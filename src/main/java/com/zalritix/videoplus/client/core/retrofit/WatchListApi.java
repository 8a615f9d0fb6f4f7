package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.watchlist.FavoritePice;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListFriendBean;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListRecommendBean;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListTodayBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The personal server (BIMS key BIMS_MYLOOK_NEW): the watch list's pages (today and its unseen
 * count, guess, around) and the user's favourite tags.
 */
public interface WatchListApi {

    @POST("getTodayList")
    Observable<WatchListTodayBean> getTodayList(@Body Map<String, String> params);

    @POST("updateTodayCount")
    Observable<BaseBean> updateTodayCount(@Body Map<String, String> params);

    @POST("getGuessList")
    Observable<WatchListRecommendBean> getGuessList(@Body Map<String, String> params);

    @POST("getAroundList")
    Observable<WatchListFriendBean> getAroundList(@Body Map<String, String> params);

    @POST("getFavoritePice")
    Observable<FavoritePice> getFavoritePice(@Body Map<String, String> params);

    @POST("addUserInterest")
    Observable<BaseBean> addUserInterest(@Body Map<String, String> params);

    enum ML implements RequestCallback {
        getTodayList,
        updateTodayCount,
        getGuessList,
        getAroundList,
        getFavoritePice,
        addUserInterest
    }
}
