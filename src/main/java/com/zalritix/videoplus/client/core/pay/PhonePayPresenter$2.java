/*
 * Handles the reply to a verification-code request for PhonePayPresenter. Success and failure
 * replies are only logged, and the view hears nothing. Transport errors still reach the view
 * through the network or generic error path.
 */
package com.zalritix.videoplus.client.core.pay;

import android.util.Log;

import com.zalritix.videoplus.client.core.bean.pay.PhonePayResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class PhonePayPresenter$2 implements ResultCallback {
    final PhonePayPresenter presenter;

    public PhonePayPresenter$2(final PhonePayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        final PhonePayResult phonePayResult = (PhonePayResult) o;
        // A null reply is ignored.
        if (phonePayResult != null) {
            // On "PAY-000" the reply is only built into a string; the view is not notified.
            if (phonePayResult.getResult().equals("PAY-000")) {
                new StringBuilder("getCode onResponse Suc:").append(phonePayResult.toString());
            } else {
                Log.e("pay", "getCode onResponse:" + phonePayResult.toString());
            }
        }
    }

    @Override
    public final void onError(final String s) {
        // This is the only route by which this callback reaches the view.
        if (NetworkUtils.isNetworkError(s)) {
            this.presenter.view.onNetworkError();
        } else {
            this.presenter.view.onError();
        }
    }
}
