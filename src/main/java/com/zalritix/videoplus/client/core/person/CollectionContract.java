package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.CollectionBean;

public class CollectionContract {

    /**
     * Collection callback. onUpdate reports an action code together with a total count.
     */
    public interface CollectionContractCallback {

        void onStart();

        void onUpdate(int action, int total);

        void onSuccess(CollectionBean result);

        void onError(String msg);

        void onFinish();
    }
}
