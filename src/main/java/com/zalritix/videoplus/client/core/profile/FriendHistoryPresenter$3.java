package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public class FriendHistoryPresenter$3 implements ResultCallback {
    final FriendHistoryPresenter presenter;

    public FriendHistoryPresenter$3(final FriendHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        final BaseBean baseBean = (BaseBean) o;
        // Code 0 returns early; any other code sends the server message to onError.
        if (baseBean.getCode() == 0) {
            baseBean.getMessage();
            this.presenter.view.onAuthorTypeUpdated();
            return;
        }
        this.presenter.view.showToast(baseBean.getMessage().toString());
    }

    @Override
    public final void onError(final String s) {
        this.presenter.view.showToast(s);
    }
}
