package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.FriendJsonBase;
import com.zalritix.videoplus.client.core.bean.person.FriendsBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The social server: the user's XMPP jid as the friends see it, and the friend relations.
 */
public interface ISocialApi {

    @POST("updateJid")
    Observable<BaseBean> updateJid(@Body Map<String, String> params);

    @POST("deleteFrind")
    Observable<BaseBean> deleteFrind(@Body Map<String, String> params);

    @POST("addFriend")
    Observable<BaseBean> addFriend(@Body Map<String, Object> params);

    @POST("setAuthorType")
    Observable<BaseBean> setAuthorType(@Body Map<String, Object> params);

    @POST("setFriRemark")
    Observable<BaseBean> setFriRemark(@Body Map<String, String> params);

    @POST("inviteFriend")
    Observable<BaseBean> inviteFriend(@Body Map<String, Object> params);

    @POST("getFriendList")
    Observable<FriendsBean> getFriendList(@Body Map<String, String> params);

    @POST("getRecMenu")
    Observable<FriendJsonBase> getRecMenu(@Body Map<String, String> params);

    /** The phone's contacts as a JSON array; the uid rides in the query. */
    @POST("updataUserContacts")
    Observable<BaseBean> updataUserContacts(@Query("uid") String uid, @Body String json);

    enum US implements RequestCallback {
        getRecMenu,
        updataUserContacts,
        getFriendList,
        updateJid,
        deleteFrind,
        addFriend,
        setAuthorType,
        setFriRemark,
        inviteFriend
    }
}
