package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The statistics httpd of the native library on localhost: it keeps each statistic (type 2 for a
 * login, else 1; params "module=&action=&content=") and forwards it to the logger server.
 */
public interface ILogApi {

    @POST("logUp")
    Observable<JsonBaseResult<Object>> logUp(@Query("type") int type, @Body String params);
}
