package com.zalritix.videoplus.client.core.contract.hotspot;

import com.zalritix.videoplus.client.core.bean.home.MsgDe;

/**
 * Views of the hot video screens.
 */
public final class ViewContract {

    /**
     * A screen showing the hot video a message points to.
     */
    public interface MsgView {
        void onMsgReceived(MsgDe de);
    }
}
