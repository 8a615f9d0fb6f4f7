package com.zalritix.videoplus.client.core.bean.order;

/**
 * The order server's answer to deleting orders: ORD-000 when they are gone.
 */
public class DeleteOrderResultBean {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

}
