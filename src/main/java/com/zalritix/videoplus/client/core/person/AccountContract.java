package com.zalritix.videoplus.client.core.person;

public final class AccountContract {

    public interface InvitePresenter {
        void onStart();

        void onError(String msg);
    }

    /** What ShareAwardActivity asks of its invite presenter. */
    public interface Presenter {
        void checkInviteStatus();

        void submitInviteCode(String employeeId);
    }

    /**
     * The invite answers ShareAwardActivity shows.
     */
    public interface ShareAwardView {
        void showInviteSuccess();

        void hideKeyboardAndShowSuccess();

        void showInviteForm();

        void showNetworkError();
    }
}
