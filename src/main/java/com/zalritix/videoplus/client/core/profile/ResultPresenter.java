/*
 * Reports the outcome of saving a friend's remark to ResultView. It uses a public FriendManager
 * created with the presenter and a nested callback that holds the presenter.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.person.NicknameContract;
import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class ResultPresenter {
    NicknameContract.ResultView view;
    public FriendManager friendManager;

    public ResultPresenter(NicknameContract.ResultView resultView) {
        this.view = resultView;
        this.friendManager = new FriendManager();
    }

    public static final class FriendRemarkCallback implements ResultCallback {
        final ResultPresenter presenter;

        public FriendRemarkCallback(ResultPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            BaseBean resultBean = (BaseBean)result;
            // Code 0 means saved. Any other code shows the server's message as the error, and a
            // request failure shows its own message, so onSaveError covers both cases.
            if (resultBean.getCode() == 0) {
                presenter.view.onSaveSuccess();
            } else {
                presenter.view.onSaveError(resultBean.getMessage());
            }
        }

        @Override
        public final void onError(String msg) {
            presenter.view.onSaveError(msg);
        }
    }
}
