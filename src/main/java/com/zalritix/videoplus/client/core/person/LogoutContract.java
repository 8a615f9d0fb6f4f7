package com.zalritix.videoplus.client.core.person;

public final class LogoutContract {

    /**
     * No error callback. Only start, success and finish are reported.
     */
    public interface ProfileView {

        void onStart();

        void onSuccess();

        void onFinish();
    }
}
