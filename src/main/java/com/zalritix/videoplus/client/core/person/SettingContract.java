package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.SettingBean;

/**
 * 设置中心
 */
public class SettingContract {

    /**
     * The auth setting loaded, or a request's outcome with its message.
     */
    public interface SettingView {
        void onSettingLoaded(SettingBean result);

        void onRequestSucceeded(String msg);

        void onRequestFailed(String msg);
    }
}
