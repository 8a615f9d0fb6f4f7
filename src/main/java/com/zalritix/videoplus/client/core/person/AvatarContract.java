package com.zalritix.videoplus.client.core.person;

public final class AvatarContract {

    /**
     * The outcome of the logout's clear call.
     */
    public interface UserDetailView {

        void onLogoutSuccess();

        void onLogoutFailure();
    }
}
