package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.MsgListBean;

import java.util.List;

/**
 * 消息通知
 */
public final class MsgListContract {

    /**
     * Message list callback. Success delivers the whole list in one call.
     */
    public interface MsgView {
        void onStart();

        void onError(String msg);

        void onSuccess(List<MsgListBean> result);

        void onFinish();
    }
}
