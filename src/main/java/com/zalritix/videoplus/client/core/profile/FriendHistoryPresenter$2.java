package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public class FriendHistoryPresenter$2 implements ResultCallback {
    final FriendHistoryPresenter presenter;

    public FriendHistoryPresenter$2(final FriendHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        final BaseBean baseBean = (BaseBean) o;
        // Only code 0 is success; any other code passes the server message to onError.
        if (baseBean.getCode() == 0) {
            baseBean.getMessage();
            this.presenter.view.onFriendDeleted();
        } else {
            this.presenter.view.showToast(baseBean.getMessage());
        }
    }

    @Override
    public final void onError(final String s) {
        // Every transport failure shows the same fixed text; the error string is not used.
        this.presenter.view.showToast("\u5220\u9664\u597d\u53cb\u5931\u8d25");
    }
}
