package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.person.NicknameContract;
import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class ResultPresenter {
    NicknameContract.ResultView view;
    public FriendManager loader;

    public ResultPresenter(NicknameContract.ResultView resultView) {
        this.view = resultView;
        this.loader = new FriendManager();
    }

    /**
     * Reports the result of a nickname change. Code 0 means success; any other code shows the
     * server message.
     */
    public static final class NicknameCallback implements ResultCallback {
        final ResultPresenter presenter;

        public NicknameCallback(ResultPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            BaseBean resultBean = (BaseBean)result;
            if (resultBean.getCode() == 0) {
                presenter.view.showSuccess();
            } else {
                presenter.view.showError(resultBean.getMessage());
            }
        }

        @Override
        public final void onFailure(String msg) {
            // Transport failures use the same showError, so the view cannot tell them from server
            // rejections.
            presenter.view.showError(msg);
        }
    }
}
