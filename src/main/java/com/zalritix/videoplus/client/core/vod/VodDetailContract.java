package com.zalritix.videoplus.client.core.vod;

import com.zalritix.videoplus.client.core.bean.vod.VodPsBean;

public final class VodDetailContract {

    /**
     * Success returns one VodPsBean. Errors carry a message. There is no finish callback.
     */
    public interface VodListView {
        void onStart();

        void onSuccess(VodPsBean result);

        void onError(String msg);
    }
}
