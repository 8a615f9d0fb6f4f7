package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.live.TimeBean;

import java.util.List;

import retrofit2.http.POST;
import rx.Observable;

/**
 * The live EPG server.
 */
public interface ILiveApi {

    @POST("getTimeData")
    Observable<List<TimeBean>> getTimeData();

    enum LIVE implements RequestCallback {
        getTimeData
    }
}
