package com.zalritix.videoplus.client.core.bean.login;

/**
 * The plain answer of a server call: its code (0 means done) and message.
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
