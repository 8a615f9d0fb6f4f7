package com.zalritix.videoplus.client.core.person;

public final class AccountContract {

    public interface InvitePresenter {
        void onStart();

        void onError(String msg);
    }

    /**
     * onError here takes no message, unlike InvitePresenter.onError.
     */
    public interface ShareAwardView {
        void onStart();

        void onSuccess();

        void onError();

        void onFinish();
    }
}
