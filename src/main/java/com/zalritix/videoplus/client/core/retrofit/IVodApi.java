package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.play.LiveReplayData;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.vod.VodBean;
import com.zalritix.videoplus.client.core.bean.vod.VodPsBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The VOD EPG server: programme details, and the related programmes of a live or replay channel.
 */
public interface IVodApi {

    @POST("getDetails")
    Observable<MediaData> getDetails(@Body Map<String, String> params);

    @POST("getReleProgramList")
    Observable<LiveReplayData> getReleProgramList(@Body Map<String, String> params);

    @POST("getRecommendList")
    Observable<List<PlayData>> getRecommendList(@Body Map<String, String> params);

    @POST("getcatgiteminfo")
    Observable<List<VodBean>> getcatgiteminfo(@Body Map<String, String> params);

    @POST("getMovieList")
    Observable<VodPsBean> getMovieList(@Body Map<String, String> params);

    enum COS implements RequestCallback {
        getcatgiteminfo,
        getMovieList,
        getDetails,
        getReleProgramList,
        getRecommendList
    }
}
