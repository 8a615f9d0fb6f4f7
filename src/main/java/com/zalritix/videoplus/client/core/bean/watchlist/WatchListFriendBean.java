package com.zalritix.videoplus.client.core.bean.watchlist;

import java.util.List;

/**
 * A watch-list page's answer: what the user's friends are watching.
 */
public class WatchListFriendBean {
    private int code;
    private String message;
    private List<WatchListItem> resultList;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<WatchListItem> getResultList() {
        return resultList;
    }
}
