package com.zalritix.videoplus.client.core.bean.home;

/**
 * A hot video a message points to: its title, video address and poster.
 */
public class MsgDe {
    private String title;
    private String videoUrl;
    private String poster;

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPoster() {
        return poster;
    }
}
