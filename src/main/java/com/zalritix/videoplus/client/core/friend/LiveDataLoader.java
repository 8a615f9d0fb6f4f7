package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.retrofit.ILiveApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The live EPG's requests of the channel presenter; the live-data subscribers keep it as their
 * owner reference.
 */
public final class LiveDataLoader {

    /** The live channels, saved to the database as they arrive. */
    public void getChannelList(ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("templateId", ServerUrls.getUrl("BIMS_LIVE_TEMPLATEID"));
        params.put("abilityString", ServerUrls.getUrl("STBext"));
        RetrofitClient.getInstance().getLiveApi().getChannelList(params)
                .subscribeOn(Schedulers.io())
                .doOnNext(new SaveChannelsAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChannelListSubscriber(this, ILiveApi.LIVE.getChannelList, callback));
    }

    /** The channel's programme guide, one entry a day. */
    public void getProgramList(String channelUuid, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("channelUuid", channelUuid);
        params.put("templateId", ServerUrls.getUrl("BIMS_LIVE_TEMPLATEID"));
        params.put("abilityString", ServerUrls.getUrl("STBext"));
        RetrofitClient.getInstance().getLiveApi().getProgramList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveListSubscriber(this, ILiveApi.LIVE.getProgramList, callback));
    }
}
