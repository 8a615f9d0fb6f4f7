package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.MsgListBean;

import java.util.List;

/**
 * 消息通知
 */
public final class MsgListContract {

    /**
     * Message list screen: a loaded page, a done delete, an error text from the server, or a failed
     * request.
     */
    public interface MsgView {
        void showMessages(List<MsgListBean> msgList);

        void onMsgUpdated();

        void onLoadError(String msg);

        void onRequestFailed();
    }
}
