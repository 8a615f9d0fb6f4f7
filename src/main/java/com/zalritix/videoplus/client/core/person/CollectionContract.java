package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.CollectionBean;

public class CollectionContract {

    /**
     * Collection callback. onDeleteResult reports the position and the delete type (0 one, 1 all).
     */
    public interface CollectionContractCallback {

        void showCollections(CollectionBean result);

        void showLoading();

        void showError(String msg);

        void onDeleteResult(int position, int type);

        void showDeleteFailed();
    }
}
