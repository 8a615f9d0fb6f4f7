package com.zalritix.videoplus.client.core.contract.login;

/**
 * The login screen as the login presenter's callbacks drive it.
 */
public interface LoginContract {

    interface LoginView {
        /** The trial user is signed in: open the main screen. */
        void goToMain();

        /** The phone login went through, jid and XMPP included. */
        void onLoginSuccess();

        /** The server sent the SMS code. */
        void onValidateCodeSent();

        /** The SMS code could not be sent. */
        void onValidateCodeFailed();

        /** The login failed with this message. */
        void onLoginFailed(String errorMessage);
    }
}
