package com.zalritix.videoplus.client.core.bean.pay;

/**
 * The pay server's answer to a phone-bill payment: PAY-000 when paid.
 */
public class PhonePayResult {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

}
