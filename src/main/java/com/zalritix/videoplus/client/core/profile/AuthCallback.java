/*
 * Stores the user's auth flag from loaded settings and then shows the settings. Only a code 0
 * response is processed; any other code produces no view call.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.person.SettingBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.SpUtils;

public final class AuthCallback implements ResultCallback<SettingBean> {

    final SettingPresenter presenter;

    public AuthCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(SettingBean bean) {
        if (bean.getCode() == 0) {
            // The stored flag is inverted: a userAuth of 1 saves false under "userAuth", and any
            // other value saves true. The first auths entry must exist.
            if (bean.getAuths().get(0).getUserAuth() == 1) {
                SpUtils.getInstance().saveBoolean(App.context, "userAuth", false);
            } else {
                SpUtils.getInstance().saveBoolean(App.context, "userAuth", true);
            }
            presenter.view.onSettingLoaded(bean);
        }
    }

    @Override
    public final void onError(String response) {
        presenter.view.onRequestFailed(response);
    }
}
