package com.zalritix.videoplus.client.core.bean.live;

/**
 * A live channel as the live EPG lists it, saved in the table CHANNEL_BEAN keyed by its uuid.
 */
public class ChannelBean {
    private String uuid;
    private String channelName;

    public ChannelBean() {
    }

    public ChannelBean(String uuid, String channelName) {
        this.uuid = uuid;
        this.channelName = channelName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
