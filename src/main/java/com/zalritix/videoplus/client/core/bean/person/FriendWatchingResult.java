package com.zalritix.videoplus.client.core.bean.person;

import java.util.List;

/**
 * The user centre's answer to getFriendWatching: code, message and one entry per friend watching.
 */
public class FriendWatchingResult {
    private int code;
    private String message;
    private List<FriendWatchingBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<FriendWatchingBean> getData() {
        return data;
    }
}
