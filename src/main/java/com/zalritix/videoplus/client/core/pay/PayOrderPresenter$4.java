/*
 * Handles the result of a phone payment for PayOrderPresenter. The result code "PAY-000" reports
 * payment success to the view. Any other code is logged and routed through this callback's own
 * onError as the fixed text "fail".
 */
package com.zalritix.videoplus.client.core.pay;

import android.util.Log;

import com.zalritix.videoplus.client.core.bean.pay.PhonePayResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class PayOrderPresenter$4 implements ResultCallback {
    final PayOrderPresenter presenter;

    public PayOrderPresenter$4(final PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        final PhonePayResult phonePayResult = (PhonePayResult) o;
        // A null result is dropped silently.
        if (phonePayResult != null) {
            if (phonePayResult.getResult().equals("PAY-000")) {
                this.presenter.view.onPaySuccess();
            } else {
                Log.e("pay", "phonePay onResponse:" + phonePayResult.toString());
                // Only the log keeps the server's reply; the view receives the literal "fail" and
                // never sees the server's message.
                this.onError("fail");
            }
        }
    }

    @Override
    public final void onError(final String s) {
        if (NetworkUtils.isNetworkError(s)) {
            this.presenter.view.onNetworkError();
        } else {
            this.presenter.view.onError(s);
        }
    }
}
