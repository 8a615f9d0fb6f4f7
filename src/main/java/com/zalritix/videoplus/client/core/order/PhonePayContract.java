package com.zalritix.videoplus.client.core.order;

import com.zalritix.videoplus.client.core.bean.pay.PhonePayResult;

public final class PhonePayContract {

    /**
     * Phone payment callback: paid, refused with the pay server's answer, or failed.
     */
    public interface PhonePayContractCallback {
        void onPaySuccess();

        void onPayFailed(PhonePayResult result);

        void onNetworkError();

        void onError();
    }
}
