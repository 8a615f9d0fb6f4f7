package com.zalritix.videoplus.client.core.bean;

/**
 * One watched episode of a series, stored by greenDAO: the user, the series and the episode's id.
 */
public class TvSerialBean {
    private Long id;
    private long userId;
    private String seriesId;
    private String pids;

    public TvSerialBean() {
    }

    public TvSerialBean(Long id, long userId, String seriesId, String pids) {
        this.id = id;
        this.userId = userId;
        this.seriesId = seriesId;
        this.pids = pids;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getPids() {
        return pids;
    }

    public void setPids(String pids) {
        this.pids = pids;
    }
}
