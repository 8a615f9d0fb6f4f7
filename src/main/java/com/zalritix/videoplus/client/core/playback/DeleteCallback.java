/*
 * Turns the outcome of a delete request made for a PlayPresenter into one of two view calls.
 * Success is reported only when the returned bean has code 0; any other code, or a failed request,
 * reports a delete error.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class DeleteCallback implements ResultCallback<BaseBean> {

    final PlayPresenter presenter;

    public DeleteCallback(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean bean) {
        if (bean.getCode() == 0) {
            presenter.view.onDeleteSuccess();
        } else {
            presenter.view.onDeleteError();
        }
    }

    @Override
    public final void onError(String response) {
        presenter.view.onDeleteError();
    }
}
