package com.zalritix.videoplus.client.core.bean.home;

import java.util.List;

/**
 * One page of the hot short videos (DMS getHotList): the page number asked for, 0-based, and its
 * videos.
 */
public class HotBean {
    private int pageNum;
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One hot video: its clip (title, poster, address, length in seconds, play count) and the
     * programme series it comes from.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String poster;
        private String videoUrl;
        private String timeLength;
        private String playCounts;
        private String programSeriesId;
        private String programSeriesName;
        private String programSeriesPoster;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPoster() {
            return poster;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getTimeLength() {
            return timeLength;
        }

        public String getPlayCounts() {
            return playCounts;
        }

        public String getProgramSeriesId() {
            return programSeriesId;
        }

        public String getProgramSeriesName() {
            return programSeriesName;
        }

        public String getProgramSeriesPoster() {
            return programSeriesPoster;
        }
    }
}
