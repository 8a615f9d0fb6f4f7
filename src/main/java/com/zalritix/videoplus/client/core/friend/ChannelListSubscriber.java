/*
 * Hands the channel list fetched by LiveDataLoader.getChannelList to a ResultCallback. In that
 * chain, SaveChannelsAction runs on the io thread before observeOn, so the list is already written
 * to the database when onNext runs on the main thread.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.live.ChannelBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

import java.util.List;

public final class ChannelListSubscriber extends ApiSubscriber<List<ChannelBean>> {

    final ResultCallback callback;
    final LiveDataLoader loader;


    public ChannelListSubscriber(LiveDataLoader loader, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onNext(List<ChannelBean> channelBeen) {
        super.onNext(channelBeen);
        callback.onSuccess(channelBeen);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        // The caller receives the throwable's toString text, not the throwable itself.
        callback.onError(e.toString());
    }
}
