package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.home.ShareInviteBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The employee invite service of the share server: whether the user was invited, and taking an
 * employee's invite code.
 */
public interface IInviteApi {

    @POST("getInviteAwardState")
    Observable<ShareInviteBean> getInviteAwardState(@Body Map<String, String> params);

    @POST("sendInviteAward")
    Observable<ShareInviteBean> sendInviteAward(@Body Map<String, String> params);

    enum IA implements RequestCallback {
        getInviteAwardState,
        sendInviteAward
    }
}
