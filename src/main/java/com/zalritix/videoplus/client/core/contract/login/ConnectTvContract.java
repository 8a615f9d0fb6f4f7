package com.zalritix.videoplus.client.core.contract.login;

/**
 * The TV guide (ConnectTVHelp): the outcome of binding the scanned TV.
 */
public final class ConnectTvContract {

    public interface AdView {
        void onScanSuccess();

        void onScanFailed();
    }
}
