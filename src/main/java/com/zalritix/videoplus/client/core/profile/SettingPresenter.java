package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.person.SettingContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;

/**
 * Presenter for the settings screen; callbacks in this package report through its view field.
 */
public final class SettingPresenter extends SettingContract {

    public ApiCall loader;
    SettingContract.SettingView view;

    public SettingPresenter(SettingContract.SettingView view) {
        this.view = view;
        loader = new ApiCall();
    }

    /**
     * The view stays null with this constructor; only the loader is created.
     */
    public SettingPresenter() {
        loader = new ApiCall();
    }
}
