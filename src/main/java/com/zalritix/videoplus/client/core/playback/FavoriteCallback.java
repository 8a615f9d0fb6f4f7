/*
 * Maps the result of a favorite request made for a PlayPresenter onto the view: a bean with code 0
 * reports success, while any other code or a failed request reports a favorite error.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class FavoriteCallback implements ResultCallback<BaseBean> {

    final PlayPresenter presenter;

    public FavoriteCallback(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean result) {
        if (result.getCode() == 0) {
            presenter.view.onFavoriteSuccess();
        } else {
            presenter.view.onFavoriteError();
        }
    }

    @Override
    public final void onError(String response) {
        presenter.view.onFavoriteError();
    }
}
