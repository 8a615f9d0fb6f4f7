package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.RequestBIMS;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * BIMS, the boot server: its answer holds the app's configuration, key by key.
 */
public interface IBIMSApi {

    @POST("getBims")
    Observable<JsonBaseResult<Map<String, String>>> getBims(@Body RequestBIMS body);

    /** The newest version of the app of code (BIMS_UPDATE_SOFT_CODE): version, url, desc. */
    @POST("checkUpdate")
    Observable<JsonBaseResult<Map<String, String>>> checkUpdate(@Body Map<String, String> params);

    enum BIMS implements RequestCallback {
        getBims,
        checkUpdate
    }
}
