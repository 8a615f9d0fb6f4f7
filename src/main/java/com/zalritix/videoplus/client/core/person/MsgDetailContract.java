package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.MsgDetailBean;

/**
 * 消息详情
 */
public final class MsgDetailContract {

    public interface MsgDetailView {
        void onStart();

        void onSuccess(MsgDetailBean msgDetail);

        void onError(String msg);

        void onFinish();

        /**
         * onEmpty is a signal of its own, apart from onSuccess and onError.
         */
        void onEmpty();
    }
}
