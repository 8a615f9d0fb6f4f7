package com.zalritix.videoplus.client.core.bean;

/**
 * A cached HTTP response body, keyed by url and request params, stored by greenDAO.
 */
public class HttpCacheBean {
    private Long id;
    private String url;
    private String params;
    private String body;
    private long updateTime;

    public HttpCacheBean() {
    }

    public HttpCacheBean(Long id, String url, String params, String body, long updateTime) {
        this.id = id;
        this.url = url;
        this.params = params;
        this.body = body;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
