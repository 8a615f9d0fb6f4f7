package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.FriendBean;

import java.util.List;

public final class FriendContract {

    public interface ListView2 {

        void onStart();

        void onError(String msg);

        void onSuccess(List<FriendBean> result);

        void onFinish();

        /**
         * onEmpty is a separate signal, apart from onSuccess with a list.
         */
        void onEmpty();

    }
}
