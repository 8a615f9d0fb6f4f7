/*
 * Hands a loaded list of PlayData for a ListPresenter to its view, passing the list through
 * unchanged. When the request fails, it shows the view's error state.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

import java.util.List;

public final class ListCallback implements ResultCallback<List<PlayData>> {

    final ListPresenter presenter;

    public ListCallback(ListPresenter presenter) {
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
