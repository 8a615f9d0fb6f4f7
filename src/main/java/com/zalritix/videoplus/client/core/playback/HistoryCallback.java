/*
 * Passes a single history record for a PlayPresenter to the view. On a failed request the view
 * receives null instead, so showHistory must accept a null argument.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.bean.person.SingleHistoryBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class HistoryCallback implements ResultCallback<SingleHistoryBean> {

    final PlayPresenter presenter;

    public HistoryCallback(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(SingleHistoryBean bean) {
        presenter.view.showHistory(bean);
    }

    @Override
    public final void onError(String response) {
        presenter.view.showHistory(null);

    }
}
