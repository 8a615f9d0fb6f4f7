package com.zalritix.videoplus.client.core.person;

public final class PasswordContract {

    /**
     * The avatar upload: the new head is saved (or its fetch failed); refreshed when the
     * multiscreen server has it too.
     */
    public interface AvatarView {
        void showSaved();

        void showError(String msg);

        void showRefreshed();
    }
}
