package com.zalritix.videoplus.client.core.person;

public final class LogoutContract {

    /**
     * The nickname update: saved, failed, or refreshed on the multiscreen server.
     */
    public interface ProfileView {

        void showSaved();

        void showFailed();

        void showRefreshed();
    }
}
