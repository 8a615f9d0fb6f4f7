/*
 * Turns the result of a channel-list load into a call on the presenter's view. A non-empty list is
 * shown, while a null or empty one is reported as a "data null" error. On failure, NetworkUtils
 * decides between the empty-channel state and showing the raw error text.
 */
package com.zalritix.videoplus.client.core.presenter.channel;

import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.List;

public final class ChannelListCallback implements ResultCallback {

    final ChannelPresenter presenter;

    public ChannelListCallback(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast is unchecked at element level, and data that is not a List throws
        // ClassCastException.
        List channels = (List) data;
        if (channels != null && channels.size() > 0) {
            presenter.view.showChannelList(channels);
        } else {
            presenter.view.showError("data null");
        }
    }

    @Override
    public final void onError(String e) {
        new StringBuilder("getChannelList e:").append(e.toString());
        if (NetworkUtils.isNetworkError(e)) {
            presenter.view.showChannelEmpty();
        } else {
            presenter.view.showError(e);
        }
    }
}
