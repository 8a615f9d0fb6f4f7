package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.live.ChannelBean;
import com.zalritix.videoplus.client.core.bean.live.ProgramBean;
import com.zalritix.videoplus.client.core.bean.live.TimeBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The live EPG server.
 */
public interface ILiveApi {

    @POST("getTimeData")
    Observable<List<TimeBean>> getTimeData();

    @POST("getChannelList")
    Observable<List<ChannelBean>> getChannelList(@Body Map<String, String> params);

    @POST("getProgramList")
    Observable<List<ProgramBean>> getProgramList(@Body Map<String, String> params);

    enum LIVE implements RequestCallback {
        getTimeData, getChannelList, getProgramList
    }
}
