package com.zalritix.videoplus.client.core.vod;

import com.zalritix.videoplus.client.core.bean.vod.VodPsBean;

public final class VodDetailContract {

    /**
     * Success returns one VodPsBean. Other errors than the network's carry a message. There is no finish callback.
     */
    public interface VodListView {
        void onNetworkError();

        void onMoviesLoaded(VodPsBean result);

        void onLoadFailed(String msg);
    }
}
