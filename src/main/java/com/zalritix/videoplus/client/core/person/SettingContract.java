package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.SettingBean;

/**
 * 设置中心
 */
public class SettingContract {

    /**
     * onError and onFailure are separate callbacks, and both carry a message.
     */
    public interface SettingContractCallback {
        void onSuccess(SettingBean result);

        void onError(String msg);

        void onFailure(String msg);
    }
}
