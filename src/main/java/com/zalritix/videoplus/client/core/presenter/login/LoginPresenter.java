/*
 * Holds the LoginView and the two loaders that the login callbacks use; LoginCallbackSubmit reads
 * userLoader and view from here.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.contract.login.LoginContract.LoginView;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ApiCall;

public final class LoginPresenter {
    public ApiCall apiCall;
    LoginView view;
    ActionLoader userLoader;

    public LoginPresenter(LoginView view) {
        this.view = view;
        apiCall = new ApiCall();
        userLoader = new ActionLoader();

    }

}
