package com.zalritix.videoplus.client.core.bean.watchlist;

import java.util.List;

/**
 * A watch-list page's answer: today's updates of the user's series, and how many of them the user
 * has not seen yet.
 */
public class WatchListTodayBean {
    private int code;
    private String message;
    private int count;
    private List<WatchListItem> resultList;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public List<WatchListItem> getResultList() {
        return resultList;
    }
}
