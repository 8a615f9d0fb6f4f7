package com.zalritix.videoplus.client.core.bean.watchlist;

import java.util.List;

/**
 * A watch-list page's answer: programmes picked for the user's interests.
 */
public class WatchListRecommendBean {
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
