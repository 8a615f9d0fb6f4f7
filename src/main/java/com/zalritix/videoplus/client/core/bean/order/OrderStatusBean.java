package com.zalritix.videoplus.client.core.bean.order;

/**
 * The pay server's state of an order: PAY-000 when it is paid.
 */
public class OrderStatusBean {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

}
