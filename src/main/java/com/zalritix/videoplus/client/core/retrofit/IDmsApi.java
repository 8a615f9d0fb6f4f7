package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.home.AdBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The mobile DMS server.
 */
public interface IDmsApi {

    @POST("getBootAdData")
    Observable<JsonBaseResult<AdBean>> getBootAdData(@Body Map<String, String> params);

    @POST("getHotList")
    Observable<com.zalritix.videoplus.client.core.bean.home.HotBean> getHotList(@Body Map<String, String> params);

    @POST("getHomePage")
    Observable<com.zalritix.videoplus.client.core.bean.home.HomeBean> getHomePage(@Body Map<String, String> params);

    enum DMS implements RequestCallback {
        getBootAdData, getHotList, getHomePage
    }
}
