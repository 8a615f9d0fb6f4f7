package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.HistoryBean;

import java.util.List;
import java.util.Map;

public final class HistoryContract {

    public interface HistoryContractCallback {
        void onStart();

        void onError(String msg);

        /**
         * Results arrive as a map from string keys to lists of history entries.
         */
        void onSuccess(Map<String, List<HistoryBean.DataBean>> map);

        void onFinish();
    }

}
