package com.zalritix.videoplus.client.core.bean.live;

/**
 * The server clock, in seconds.
 */
public class TimeBean {
    private long serverTime;

    public long getServerTime() {
        return serverTime;
    }
}
