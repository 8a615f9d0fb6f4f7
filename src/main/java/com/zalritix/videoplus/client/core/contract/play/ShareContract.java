package com.zalritix.videoplus.client.core.contract.play;

import com.zalritix.videoplus.client.core.bean.play.ShareBean;

/**
 * The screens that share a programme or a local file.
 */
public interface ShareContract {

    interface ShareView {
        /** The share link arrived: hand it to the chosen channel. */
        void onShareInfo(ShareBean shareBean);

        /** The share link could not be had. */
        void onShareFailed();
    }
}
