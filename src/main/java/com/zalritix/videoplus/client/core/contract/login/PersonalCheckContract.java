package com.zalritix.videoplus.client.core.contract.login;

/**
 * The TV guide's skip: where the personal check sends the user.
 */
public final class PersonalCheckContract {

    public interface ConnectTvNavigator {
        /** The check answered; true when the user already has a personal entry. */
        void onConnectFinished(boolean isHaveMainFavor);

        /** The check failed. */
        void onSkipToMain();
    }
}
