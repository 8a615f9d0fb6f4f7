package com.zalritix.videoplus.client.core.contract.login;

import com.zalritix.videoplus.client.core.bean.home.AdBean;

public interface BootContract {

    interface BootView {
        /** Boot skips ahead to its route. */
        void onBootNext();

        /** The device step is done. */
        void onBootDone();

        /** The boot ad, or null when there is none. */
        void showAd(AdBean ad);
    }
}
