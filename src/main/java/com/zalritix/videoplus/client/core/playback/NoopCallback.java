/*
 * Accepts any result type and does nothing on success or on failure; the PlayPresenter it receives
 * is stored but is never read by this class.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class NoopCallback implements ResultCallback<Object> {

    final PlayPresenter presenter;

    public NoopCallback(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {

    }

    @Override
    public final void onError(String response) {

    }
}
