package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.home.ShareHotBean;
import com.zalritix.videoplus.client.core.bean.play.ShareBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The share servers: the share link of a programme's chosen seconds, of an uploaded local file,
 * and the share data of a hot video.
 */
public interface IShareApi {

    @POST("getShare")
    Observable<ShareBean> getShare(@Body Map<String, String> params);

    @POST("getLocalShare")
    Observable<ShareBean> getLocalShare(@Body Map<String, String> params);

    @POST("getShareData")
    Observable<JsonBaseResult<ShareHotBean>> getShareData(@Body Map<String, String> params);

    enum US implements RequestCallback {
        getShare,
        getLocalShare,
        getShareData
    }
}
