package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.home.MsgDe;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The hot video product server.
 */
public interface IVideoProductApi {

    @POST("getMsgData")
    Observable<JsonBaseResult<MsgDe>> getMsgData(@Body Map<String, String> params);

    enum VP implements RequestCallback {
        getMsgData
    }
}
