package com.zalritix.videoplus.client.core.bean.person;

/**
 * The user centre's answer to getFriendInfo: the friend's latest history and collections.
 */
public class FriendBehaviorResult {
    private int code;
    private String message;
    private HistoryBean history;
    private HistoryBean collection;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HistoryBean getHistory() {
        return history;
    }

    public HistoryBean getCollection() {
        return collection;
    }
}
