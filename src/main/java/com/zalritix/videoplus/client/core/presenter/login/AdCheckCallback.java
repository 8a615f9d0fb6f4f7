package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class AdCheckCallback implements ResultCallback {

    final AdPresenter presenter;

    public AdCheckCallback(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        // data must be a non-null Boolean, since unboxing null throws. An error fails the scan,
        // the same as false.
        if ((boolean) data) {
            presenter.view.onScanSuccess();
        } else {
            presenter.view.onScanFailed();
        }
    }

    @Override
    public final void onError(String error) {
        presenter.view.onScanFailed();
    }
}
