package com.zalritix.videoplus.client.core.bean.vod;

/**
 * A keyword the user searched and when (milliseconds), stored by greenDAO; one row per keyword.
 */
public class SearchHistoryBean {
    private Long id;
    private String keyword;
    private long time;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
