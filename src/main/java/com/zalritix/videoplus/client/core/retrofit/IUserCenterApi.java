package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.person.CollectionBean;
import com.zalritix.videoplus.client.core.bean.person.HistoryBean;
import com.zalritix.videoplus.client.core.bean.person.SettingBean;
import com.zalritix.videoplus.client.core.bean.person.SingleHistoryBean;

import com.zalritix.videoplus.client.core.bean.person.FriendBehaviorResult;
import com.zalritix.videoplus.client.core.bean.person.FriendWatchingResult;
import com.zalritix.videoplus.client.core.bean.person.RegisterUserBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The user centre: SMS codes, sign-in, the user's record, favourites and watch history.
 */
public interface IUserCenterApi {

    @POST("getValidateCode")
    Observable<BaseBean> getValidateCode(@Body Map<String, String> params);

    @POST("userSuperLogin")
    Observable<JsonBaseResult<UserInfoBean>> userSuperLogin(@Body Map<String, String> params);

    @POST("trialLogin")
    Observable<JsonBaseResult<UserInfoBean>> trialLogin(@Body Map<String, String> params);

    @POST("loadUserInfo")
    Observable<JsonBaseResult<UserInfoBean>> loadUserInfo(@Body Map<String, String> params);

    @POST("getJsValidateCode")
    Observable<BaseBean> getJsValidateCode(@Body Map<String, String> params);

    @POST("doJsLogin")
    Observable<JsonBaseResult<UserInfoBean>> doJsLogin(@Body Map<String, String> params);

    @POST("addUserCollection")
    Observable<BaseBean> addUserCollection(@Body Map<String, String> params);

    @POST("batchUserDeleteCollection")
    Observable<BaseBean> batchUserDeleteCollection(@Body Map<String, String> params);

    @POST("checkUserCollection")
    Observable<BaseBean> checkUserCollection(@Body Map<String, String> params);

    @POST("getUserWatchedDetail")
    Observable<SingleHistoryBean> getUserWatchedDetail(@Body Map<String, String> params);

    @POST("addUserWatched")
    Observable<BaseBean> addUserWatched(@Body Map<String, String> params);

    @POST("getUserWatched")
    Observable<HistoryBean> getUserWatched(@Body Map<String, String> params);

    @POST("batchUserDeleteHistory")
    Observable<HistoryBean> batchUserDeleteHistory(@Body Map<String, String> params);

    @POST("getUserCollections")
    Observable<CollectionBean> getUserCollections(@Body Map<String, String> params);

    @POST("getUserAuthSet")
    Observable<SettingBean> getUserAuthSet(@Body Map<String, String> params);

    @POST("updateMineAuth")
    Observable<BaseBean> updateMineAuth(@Body Map<String, String> params);

    @POST("modifyUserInfo")
    Observable<BaseBean> modifyUserInfo(@Body Map<String, String> params);

    @POST("userLogout")
    Observable<BaseBean> userLogout(@Body Map<String, String> params);

    @POST("searchFriend")
    Observable<RegisterUserBean> searchFriend(@Body Map<String, String> params);

    @POST("getFriendWatching")
    Observable<FriendWatchingResult> getFriendWatching(@Body Map<String, Object> params);

    @POST("getFriendInfo")
    Observable<FriendBehaviorResult> getFriendInfo(@Body Map<String, Object> params);

    enum UC implements RequestCallback {
        searchFriend,
        getFriendWatching,
        getFriendInfo,
        getValidateCode,
        userSuperLogin,
        trialLogin,
        loadUserInfo,
        getJsValidateCode,
        doJsLogin,
        addUserCollection,
        batchUserDeleteCollection,
        checkUserCollection,
        getUserWatchedDetail,
        addUserWatched,
        getUserWatched,
        batchUserDeleteHistory,
        getUserCollections,
        getUserAuthSet,
        updateMineAuth,
        modifyUserInfo,
        userLogout
    }
}
