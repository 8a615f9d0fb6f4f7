/*
 * Handles the result of creating a phone-pay order for PayOrderPresenter. A reply counts as
 * success only when its result code is "PAY-000". Any other code goes back through this callback's
 * own onError, so the server's message takes the same network-or-error path as a transport
 * failure.
 */
package com.zalritix.videoplus.client.core.pay;

import android.util.Log;

import com.zalritix.videoplus.client.core.bean.pay.PhoneCreateResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class PayOrderPresenter$3 implements ResultCallback {
    final PayOrderPresenter presenter;

    public PayOrderPresenter$3(final PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        final PhoneCreateResult phoneCreateResult = (PhoneCreateResult) o;
        // A null result is ignored and the view is not told anything.
        if (phoneCreateResult != null) {
            // getResult() must not be null here, or the equals call throws.
            if (phoneCreateResult.getResult().equals("PAY-000")) {
                this.presenter.view.onPhoneOrderCreated(phoneCreateResult);
            } else {
                Log.e("pay", "createPhonePayOrder onResponse:" + phoneCreateResult.toString());
                // The server's message is reused as the error text, so the view shows it unless
                // NetworkUtils treats it as a network error.
                this.onError(phoneCreateResult.getMessage());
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
