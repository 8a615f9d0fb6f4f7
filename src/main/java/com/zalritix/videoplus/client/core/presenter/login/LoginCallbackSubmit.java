/*
 * First step after a login submit succeeds. It marks the returned user as not anonymous, saves it
 * and reports a login statistics event. It then loads the user's info with
 * LoginCallbackSubmitState, which continues the chain. A submit error goes to onLoginFailed with
 * its text.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.statistics.StatisticsReporter;

public final class LoginCallbackSubmit implements ResultCallback {

    final LoginPresenter presenter;

    public LoginCallbackSubmit(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        UserInfoBean bean = (UserInfoBean) data;
        // This is set before saveUserInfo so that the stored record is already non-anonymous.
        bean.setIsAnony(false);
        UserInfoService.getInstance().saveUserInfo(bean);
        StatisticsReporter.getInstance().reportEvent("603", "AppLogin", "result=0&state=&content=userSuperLogin");
        presenter.userLoader.loadUserInfo(bean.getUid(), new LoginCallbackSubmitState(this));
    }

    @Override
    public final void onError(String error) {
        presenter.view.onLoginFailed(error);
    }
}
