package com.zalritix.videoplus.client.core.order;

import com.zalritix.videoplus.client.core.bean.pay.PhonePayResult;

public final class PhonePayContract {

    /**
     * Phone payment callback. Cancellation is reported through onCancel, apart from onSuccess.
     */
    public interface PhonePayContractCallback {
        void onStart();

        void onSuccess(PhonePayResult result);

        void onFinish();

        void onCancel();
    }
}
