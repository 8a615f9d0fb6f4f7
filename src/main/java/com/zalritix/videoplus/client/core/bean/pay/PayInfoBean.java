package com.zalritix.videoplus.client.core.bean.pay;

/**
 * The order server's pay info for an order: the pay SDK's order string in reserve.
 */
public class PayInfoBean {
    private String result;
    private String message;
    private String reserve;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getReserve() {
        return reserve;
    }

}
