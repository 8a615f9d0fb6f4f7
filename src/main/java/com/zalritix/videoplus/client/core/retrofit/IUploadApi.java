package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The upload server: takes a file (fileName, content in Base64) and answers its address.
 */
public interface IUploadApi {

    @POST("uploadShareFile")
    Observable<JsonBaseResult<String>> uploadShareFile(@Body Map<String, String> params);

    enum UP implements RequestCallback {
        uploadShareFile
    }
}
