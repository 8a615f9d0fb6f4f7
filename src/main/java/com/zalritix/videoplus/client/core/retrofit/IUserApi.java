package com.zalritix.videoplus.client.core.retrofit;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The personal server (BIMS key BIMS_MYLOOK_NEW) as the TV guide asks it: whether the user has a
 * personal entry yet.
 */
public interface IUserApi {

    @POST("isHavePersonalResult")
    Call<Map<String, String>> isHavePersonalResult(@Body Map<String, String> params);
}
