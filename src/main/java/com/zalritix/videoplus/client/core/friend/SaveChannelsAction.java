/*
 * Runs as the doOnNext step of the channel-list chain, on the io thread, writing each fetched
 * channel to the local database.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.live.ChannelBean;
import com.zalritix.videoplus.client.core.user.ChannelService;

import java.util.List;

import rx.functions.Action1;

public final class SaveChannelsAction implements Action1<List<ChannelBean>> {
    final LiveDataLoader loader;

    public SaveChannelsAction(LiveDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void call(List<ChannelBean> channelBeen) {

        //save to db.
        ChannelService cs = ChannelService.getInstance();
        // An empty list writes nothing, and a null list throws inside the chain. insertOrReplace
        // overwrites rows with the same key, so fetching again does not duplicate channels.
        for (ChannelBean cb : channelBeen) {
            cs.channelBeanDao.insertOrReplace(cb);
        }
    }
}
