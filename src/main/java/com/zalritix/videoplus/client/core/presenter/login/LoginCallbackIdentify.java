package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class LoginCallbackIdentify implements ResultCallback {

    final LoginPresenter presenter;

    public LoginCallbackIdentify(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        BaseBean bean = (BaseBean) data;
        // Only code 0 counts as success. A non-zero code and a transport error both call
        // onValidateCodeFailed, without the error text.
        if (bean.getCode() == 0) {
            presenter.view.onValidateCodeSent();
        } else {
            presenter.view.onValidateCodeFailed();
        }
    }

    @Override
    public final void onError(String error) {
        presenter.view.onValidateCodeFailed();
    }
}
