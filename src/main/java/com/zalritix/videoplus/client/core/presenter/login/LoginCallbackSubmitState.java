/*
 * Middle step of the login chain: once user info has loaded, it fetches the JID. It hands itself
 * to LoginCallbackSubmitResult so that the next step can reach the presenter. A user-info error
 * ends in onLoginFailed.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.device.DeviceReporter;

final class LoginCallbackSubmitState implements ResultCallback {

    final LoginCallbackSubmit submit;

    LoginCallbackSubmitState(LoginCallbackSubmit submit) {
        this.submit = submit;
    }

    @Override
    public final void onSuccess(Object data) {
        DeviceReporter.getInstance().fetchJid(new LoginCallbackSubmitResult(this));
    }

    @Override
    public final void onError(String error) {
        submit.presenter.view.onLoginFailed(error);
    }
}
