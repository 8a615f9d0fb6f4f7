package com.zalritix.videoplus.client.core.person;

public final class AvatarContract {

    /**
     * Only start and finish are reported. There is no result or error callback.
     */
    public interface UserDetailView {

        void onStart();

        void onFinish();
    }
}
