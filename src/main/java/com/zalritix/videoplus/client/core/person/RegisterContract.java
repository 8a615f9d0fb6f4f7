/*
 * Declares one broad view callback set: request start, error and finish, plus results for sending
 * and verifying a code, a count or empty state, updates, success or failure, a face URL and a
 * save.
 */
package com.zalritix.videoplus.client.core.person;

public class RegisterContract {

    public interface PersonView {

        void onStart();

        void onError(String msg);

        void onFinish();


        void onSuccess(String mag);

        void onCodeSent();

        void onCodeError(String msg);

        void onCodeVerified();

        void onVerifyError(String msg);

        void showCount(String count);

        void showEmpty();

        void showUpdated(String msg);

        void showUpdateError(String msg);

        void showSuccess();

        void showFailure();

        void showFaceUrl(String url);

        void showSaved();
    }
}
