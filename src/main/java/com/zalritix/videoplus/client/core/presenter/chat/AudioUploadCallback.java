package com.zalritix.videoplus.client.core.presenter.chat;

import com.zalritix.videoplus.client.core.friend.ResultCallback;

/**
 * Hands the address of an uploaded voice to the square chat, which then sends it to the room.
 */
public final class AudioUploadCallback implements ResultCallback {
    final ChatPresenter presenter;

    public AudioUploadCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object url) {
        presenter.view.onVoiceSent((String) url);
    }

    @Override
    public final void onError(String error) {
        presenter.view.onError(error);
    }
}
