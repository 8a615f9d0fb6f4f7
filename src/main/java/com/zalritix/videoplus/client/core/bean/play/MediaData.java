package com.zalritix.videoplus.client.core.bean.play;

import java.io.Serializable;
import java.util.List;

/**
 * The details of a programme as the VOD server sends them (or as ReleaseCallback builds them for
 * live and replay): its names, posters, credits, play order, type, corner tags, pay-per-view
 * entries and its sources, one per episode or programme.
 */
public class MediaData implements Serializable {
    private String id;
    private String name;
    private String vImg;
    private String hImg;
    private String playCounts;
    private String director;
    private String actor;
    private String information;
    /** "asc" or "desc". */
    private String playSort;
    /** "11" or "series" for a series. */
    private String typeCode;
    private String ppvId;
    private List<CornerBean> corner;
    /** Pay-per-view entries, kept as the server sends them and passed back to the auth check. */
    private List<Object> ppvList;
    private List<SourcesBean> sources;
    /** "vod", "watchtv", "live" or "replay"; set by the app, not sent. */
    private String videoType;
    /** Whether the episodes are listed by name rather than in a grid of set numbers. */
    private boolean horShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVImg() {
        return vImg;
    }

    public void setVImg(String vImg) {
        this.vImg = vImg;
    }

    public String getHImg() {
        return hImg;
    }

    public void setHImg(String hImg) {
        this.hImg = hImg;
    }

    public void setPlayCounts(String playCounts) {
        this.playCounts = playCounts;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getPlaySort() {
        return playSort;
    }

    public void setPlaySort(String playSort) {
        this.playSort = playSort;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getPpvId() {
        return ppvId;
    }

    public void setCorner(List<CornerBean> corner) {
        this.corner = corner;
    }

    public void setPpvList(List<Object> ppvList) {
        this.ppvList = ppvList;
    }

    public List<SourcesBean> getSources() {
        return sources;
    }

    public void setSources(List<SourcesBean> sources) {
        this.sources = sources;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public boolean isHorShow() {
        return horShow;
    }

    public void setHorShow(boolean horShow) {
        this.horShow = horShow;
    }

    /**
     * One episode or programme: its id and name, set number, address, channel, time window, media
     * type ("live", "replay", ...), trial length in minutes, corner tags and pay-per-view entries.
     */
    public static class SourcesBean implements Serializable {
        private String id;
        private String uuid;
        private String name;
        private String setNumber;
        private String actionURL;
        private String channelUuid;
        private String channelName;
        private String startTime;
        private String endTime;
        private String mediaType;
        private String trialDura;
        /** Whether this is the programme on air now. */
        private boolean cur;
        /** Whether the user has watched it; set by the app. */
        private boolean watched;
        private List<CornerBean> corner;
        private List<Object> ppvList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSetNumber() {
            return setNumber;
        }

        public void setSetNumber(String setNumber) {
            this.setNumber = setNumber;
        }

        public String getActionURL() {
            return actionURL;
        }

        public void setActionURL(String actionURL) {
            this.actionURL = actionURL;
        }

        public String getChannelUuid() {
            return channelUuid;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public String getTrialDura() {
            return trialDura;
        }

        public void setCur(boolean cur) {
            this.cur = cur;
        }

        public boolean isWatched() {
            return watched;
        }

        public void setWatched(boolean watched) {
            this.watched = watched;
        }

        public List<CornerBean> getCorner() {
            return corner;
        }

        public void setCorner(List<CornerBean> corner) {
            this.corner = corner;
        }

        public List<Object> getPpvList() {
            return ppvList;
        }

        public void setPpvList(List<Object> ppvList) {
            this.ppvList = ppvList;
        }
    }
}
