/*
 * Ignores successful results and passes the failure response string to the SettingPresenter's view
 * through onRequestFailed.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class UpdateErrorCallback implements ResultCallback<Object> {

    final SettingPresenter presenter;

    public UpdateErrorCallback(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {

    }

    @Override
    public final void onError(String response) {
        presenter.view.onRequestFailed(response);
    }
}
