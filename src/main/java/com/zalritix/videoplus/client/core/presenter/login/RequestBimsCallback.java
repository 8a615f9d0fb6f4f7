/*
 * Starts the BIMS step of the boot. When the previous call succeeds, it calls requestBims with the
 * stored Activity; on error it sends the view to onBootNext.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import android.app.Activity;

import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class RequestBimsCallback implements ResultCallback {
    final Activity activity;

    final BootPresenter presenter;

    public RequestBimsCallback(BootPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // requestBims reads the device ids and MAC address from this Activity.
        presenter.requestBims(activity);
    }

    @Override
    public final void onError(String error) {
        presenter.view.onBootNext();
    }
}
