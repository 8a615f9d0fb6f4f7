/*
 * Holds the settings view, an ApiCall and a UserCenterModel; AuthCallback and UpdateErrorCallback
 * report through the view field. The no-argument constructor leaves view null, so those callbacks
 * need the constructor that takes a view.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.person.SettingContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.model.UserCenterModel;

public final class SettingPresenter extends SettingContract {

    public ApiCall loader;
    public UserCenterModel model = new UserCenterModel();
    SettingContract.SettingView view;

    public SettingPresenter(SettingContract.SettingView view) {
        this.view = view;
        loader = new ApiCall();
    }

    public SettingPresenter() {
        loader = new ApiCall();
    }
}
