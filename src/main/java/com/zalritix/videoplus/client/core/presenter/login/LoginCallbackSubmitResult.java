/*
 * Last step of the login chain, reaching the view through state.submit.presenter. For code 0 it
 * starts XMPP and reports login success. Otherwise, the server message or the transport error text
 * goes to onLoginFailed.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.device.XmppManager;

final class LoginCallbackSubmitResult implements ResultCallback {

    final LoginCallbackSubmitState state;

    LoginCallbackSubmitResult(LoginCallbackSubmitState state) {
        this.state = state;
    }

    @Override
    public final void onSuccess(Object data) {
        BaseBean bean = (BaseBean) data;
        // XMPP is started before onLoginSuccess is called.
        if (bean.getCode() == 0) {
            XmppManager.getInstance().startXmpp2(true);
            state.submit.presenter.view.onLoginSuccess();
        } else {
            state.submit.presenter.view.onLoginFailed(bean.getMessage());
        }
    }

    @Override
    public final void onError(String error) {
        state.submit.presenter.view.onLoginFailed(error);
    }
}
