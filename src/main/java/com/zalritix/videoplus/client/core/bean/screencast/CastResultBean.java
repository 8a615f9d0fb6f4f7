package com.zalritix.videoplus.client.core.bean.screencast;

/**
 * The outcome of a cast command: a code (0 sent, 1 XMPP not connected, 2 no TV, -1 a label to show)
 * and its text.
 */
public class CastResultBean {
    private int code;
    private String message;

    public CastResultBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
