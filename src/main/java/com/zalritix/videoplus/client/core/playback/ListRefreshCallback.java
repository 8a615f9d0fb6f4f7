/*
 * Behaves exactly like ListCallback. A loaded PlayData list goes unchanged to the ListPresenter's
 * view, and a failed request shows the view's error state; no merging with an earlier list happens
 * here.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

import java.util.List;

public final class ListRefreshCallback implements ResultCallback<List<PlayData>> {

    final ListPresenter presenter;

    public ListRefreshCallback(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(List<PlayData> bean) {
        presenter.view.showList(bean);
    }

    @Override
    public final void onError(String response) {
        presenter.view.showError();
    }
}
