/*
 * Opens the main screen as soon as the call succeeds and ignores the returned data; an error goes
 * to onLoginFailed with its text.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class LoginCallbackTrial implements ResultCallback {

    final LoginPresenter presenter;

    public LoginCallbackTrial(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        presenter.view.goToMain();
    }

    @Override
    public final void onError(String error) {
        presenter.view.onLoginFailed(error);
    }
}
