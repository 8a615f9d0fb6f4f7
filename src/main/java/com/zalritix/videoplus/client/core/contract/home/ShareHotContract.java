package com.zalritix.videoplus.client.core.contract.home;

import com.zalritix.videoplus.client.core.bean.home.ShareHotBean;

/**
 * The screen that shares a hot video.
 */
public interface ShareHotContract {

    interface ShareLocalView {
        /** The hot video's share data arrived: hand it to the chosen channel. */
        void onHotShareInfo(ShareHotBean shareHotBean);

        /** The share data could not be had. */
        void onShareFailed();

        /** Closes the screen. */
        void finishShare();
    }
}
