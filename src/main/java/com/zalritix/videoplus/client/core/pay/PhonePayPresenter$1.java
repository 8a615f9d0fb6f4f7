/*
 * Handles the result of a phone payment for PhonePayPresenter. A "PAY-000" reply reports success.
 * Any other code passes the whole result to the view's onPayFailed. Errors go to either the
 * network path or a message-less onError.
 */
package com.zalritix.videoplus.client.core.pay;

import android.util.Log;

import com.zalritix.videoplus.client.core.bean.pay.PhonePayResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class PhonePayPresenter$1 implements ResultCallback {
    final PhonePayPresenter presenter;

    public PhonePayPresenter$1(final PhonePayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        final PhonePayResult phonePayResult = (PhonePayResult) o;
        if (phonePayResult != null) {
            // getResult() must be non-null. A null result object is ignored entirely.
            if (phonePayResult.getResult().equals("PAY-000")) {
                this.presenter.view.onPaySuccess();
            } else {
                Log.e("pay", "phonePay onResponse:" + phonePayResult.toString());
                // Unlike PayOrderPresenter's phone callback, this passes the full reply to the
                // view, not a fixed string.
                this.presenter.view.onPayFailed(phonePayResult);
            }
        }
    }

    @Override
    public final void onError(final String s) {
        if (NetworkUtils.isNetworkError(s)) {
            this.presenter.view.onNetworkError();
        } else {
            // The message string is dropped; the view's onError takes no argument.
            this.presenter.view.onError();
        }
    }
}
