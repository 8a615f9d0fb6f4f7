package com.zalritix.videoplus.client.core.bean.order;

/**
 * The pay server's answer to a new H5 cashier session: PAY-000 and the session id and page.
 */
public class OrderSessionBean {
    private String result;
    private String message;
    private String detailMessage;
    private String sessionId;
    private String h5PayUrl;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getH5PayUrl() {
        return h5PayUrl;
    }

}
