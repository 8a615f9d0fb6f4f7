package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.game.GameData;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The games of the 游戏 tab, on the order server beside the games' gift codes.
 */
public interface IGameApi {

    @POST("getGameList")
    Observable<JsonBaseResult<List<GameData>>> getGameList(@Body Map<String, String> params);

    enum GAME implements RequestCallback {
        getGameList
    }
}
