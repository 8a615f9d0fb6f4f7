package com.zalritix.videoplus.client.core.bean.order;

/**
 * The order server's answer to a new order: ORD-000 with its sequence id and merchant code.
 */
public class CreateOrderBean {
    private String result;
    private String message;
    private String sequenceId;
    private String merchantCode;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

}
