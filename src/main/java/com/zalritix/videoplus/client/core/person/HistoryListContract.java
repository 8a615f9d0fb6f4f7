package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.HistoryBean;

public class HistoryListContract {

    public interface HistoryView {

        void onStart();

        /**
         * onUpdate reports an action code and a total count, as collections do.
         */
        void onUpdate(int action,int total);

        void onSuccess(HistoryBean data);

        void onError(String msg);

        void onFinish();
    }
}
