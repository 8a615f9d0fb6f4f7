/*
 * Holds only the AdView to which AdCheckCallback reports scan outcomes.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.contract.login.ConnectTvContract;

public final class AdPresenter {
    ConnectTvContract.AdView view;

    public AdPresenter(ConnectTvContract.AdView view) {
        this.view = view;
    }
}
