package com.zalritix.videoplus.client.core.contract.channel;

import com.zalritix.videoplus.client.core.bean.live.ProgramBean;

import java.util.List;

/**
 * The live channels and their programme guide.
 */
public interface ChannelContract {

    interface ChannelView {
        void showChannelList(List channels);

        void showChannelEmpty();

        void showProgramList(List<ProgramBean> days);

        void showProgramEmpty();

        void showError(String error);
    }
}
