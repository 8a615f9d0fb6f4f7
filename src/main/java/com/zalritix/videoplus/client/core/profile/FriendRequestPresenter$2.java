package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class FriendRequestPresenter$2 implements ResultCallback {
    final FriendRequestPresenter presenter;

    public FriendRequestPresenter$2(final FriendRequestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        final BaseBean baseBean = (BaseBean) o;
        if (baseBean.getCode() == 0) {
            baseBean.getMessage();
            this.presenter.view.onOperationSuccess();
        } else {
            this.presenter.view.showMessage(baseBean.getMessage());
        }
    }

    @Override
    public final void onError(final String s) {
        // Every transport failure shows the same fixed text; the error string is not used.
        this.presenter.view.showMessage("\u5220\u9664\u597d\u53cb\u5931\u8d25");
    }
}
