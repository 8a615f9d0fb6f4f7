package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.HistoryBean;

import java.util.List;
import java.util.Map;

public final class HistoryContract {

    public interface View {
        void showToast(String msg);

        /**
         * Results arrive as a map from "history" and "collection" to lists of entries.
         */
        void onHistoryLoaded(Map<String, List<HistoryBean.DataBean>> map);

        void onFriendDeleted();

        void onAuthorTypeUpdated();
    }

}
