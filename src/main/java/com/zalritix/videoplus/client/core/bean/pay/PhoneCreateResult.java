package com.zalritix.videoplus.client.core.bean.pay;

/**
 * The pay server's answer to a phone-bill order: PAY-000 when an SMS code was sent.
 */
public class PhoneCreateResult {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

}
