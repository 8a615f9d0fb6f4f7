package com.zalritix.videoplus.client.core.model;

import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IVodApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the programmes the VOD server recommends after one: each a play bundle's PlayData.
 */
public final class ListLoader {

    public void loadList(PlayData playData, ResultCallback<List<PlayData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("psId", playData.getProgramSetId());
        params.put("videoType", playData.getVideoType());
        params.put("templateId", ServerUrls.getUrl("BIMS_MOBILE_EPG_GROUPID"));
        params.put("abilityString", ServerUrls.getUrl("STBext"));
        RetrofitClient.getInstance().getVodApi().getRecommendList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<List<PlayData>>(IVodApi.COS.getRecommendList, callback));
    }
}
