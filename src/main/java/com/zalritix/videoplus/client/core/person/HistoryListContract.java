package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.HistoryBean;

public class HistoryListContract {

    public interface HistoryView {

        void onHistorySuccess(HistoryBean data);

        void onHistoryFailed(String msg);

        void onRequestError();

        /**
         * type 0: the row at position was deleted; type 1: all were.
         */
        void onDeleteSuccess(int position, int type);

        void onDeleteFailed();
    }
}
