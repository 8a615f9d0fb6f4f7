package com.zalritix.videoplus.client.core.bean.chat;

/**
 * The answer to an online-count request: code 0 is success, cnt the number of people in the room.
 */
public class OnlineNumBean {
    private int code;
    private String message;
    private int cnt;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getCnt() {
        return cnt;
    }
}
