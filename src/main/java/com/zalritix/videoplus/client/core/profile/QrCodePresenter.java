/*
 * Shows a QR code in QrCodeView from a string result, or an error when the result is empty or the
 * request fails.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.person.BindPhoneContract;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class QrCodePresenter {
    BindPhoneContract.QrCodeView view;

    public QrCodePresenter(BindPhoneContract.QrCodeView qrCodeView) {
        this.view = qrCodeView;
    }

    public static final class QrCodeCallback implements ResultCallback {
        final QrCodePresenter presenter;

        public QrCodeCallback(QrCodePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            String nickName = (String) result;
            // The result must be a non-null String; an empty one gets a fixed error text instead
            // of a QR code.
            if (!nickName.isEmpty()) {
                presenter.view.showQrCode(nickName);
            } else {
                presenter.view.showError("加载二维失败");
            }
        }

        @Override
        public final void onError(String msg) {
            // The failure message is passed to the view unchanged.
            presenter.view.showError(msg);
        }
    }
}
