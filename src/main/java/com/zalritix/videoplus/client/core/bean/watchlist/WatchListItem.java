package com.zalritix.videoplus.client.core.bean.watchlist;

/**
 * One programme of a watch-list page: the programme set to open, its name, and the page's line
 * about it (today's update, why it is recommended, or which friend watches it).
 */
public class WatchListItem {
    private String programSetId;
    private String programName;
    private String videoType;
    private String info;

    public String getProgramSetId() {
        return programSetId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getInfo() {
        return info;
    }
}
