/*
 * Forwards the body of a successful request made for a PlayPresenter straight to that presenter's
 * view, without checking its code; a failed request produces no view call at all.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class BaseResultCallback implements ResultCallback<BaseBean> {

    final PlayPresenter presenter;

    public BaseResultCallback(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean bean) {
        presenter.view.onBaseResult(bean);
    }

    @Override
    public final void onError(String response) {

    }
}
