package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.MsgDetailBean;

/**
 * 消息详情
 */
public final class MsgDetailContract {

    /**
     * Message detail screen: the loaded detail, a failed request (showLoading after a network
     * error, showError otherwise), and the outcome of a download.
     */
    public interface MsgDetailView {
        void onDetailLoaded(MsgDetailBean msgDetail);

        void showLoading();

        void showError();

        void onDownloadSuccess(String savePath);

        void onDownloadFailed();
    }
}
