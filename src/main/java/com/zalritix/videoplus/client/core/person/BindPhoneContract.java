/*
 * Callbacks for a QR code screen: the code's text, or an error.
 */
package com.zalritix.videoplus.client.core.person;

public final class BindPhoneContract {

    public interface QrCodeView {

        void showQrCode(String result);

        void showError(String msg);
    }
}
