package com.zalritix.videoplus.client.core.person;

public final class PasswordContract {

    /**
     * Only start, error and finish are defined. There is no success method.
     */
    public interface AvatarView {
        void onStart();

        void onError(String msg);

        void onFinish();
    }
}
