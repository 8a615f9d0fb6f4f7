package com.zalritix.videoplus.client.core.bean.play;

import java.io.Serializable;

/**
 * What to play, as the screens hand it to the play detail screen under the key "PlayData": the
 * programme (set id, programme id and name), its kind ("vod", "watchtv", "live", "replay"), the
 * channel and time window of live and replay, where to resume, and the chat room to join. Once the
 * details are loaded it also carries the MediaData.
 */
public class PlayData implements Serializable {
    private String videoType;
    private String programSetId;
    private String programId;
    private String programName;
    private String programSeriesName;
    private String programUrl;
    private String uuid;
    /** Start and end of the programme, in seconds. */
    private long startTime;
    private long endTime;
    private String roomId;
    private String businessType;
    private String playType;
    /** Where the user came from: "normal", "watched" or "collection". */
    private String enterType;
    /** Where to resume, in seconds. */
    private int mediaStartTime;
    private int seriesNumber;
    private int startWatchTime;
    private long endWatchTime;
    private MediaData mediaData;

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getProgramSetId() {
        return programSetId;
    }

    public void setProgramSetId(String programSetId) {
        this.programSetId = programSetId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramSeriesName() {
        return programSeriesName;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public void setMediaStartTime(int mediaStartTime) {
        this.mediaStartTime = mediaStartTime;
    }

    public void setSeriesNumber(int seriesNumber) {
        this.seriesNumber = seriesNumber;
    }

    public void setStartWatchTime(int startWatchTime) {
        this.startWatchTime = startWatchTime;
    }

    public void setEndWatchTime(long endWatchTime) {
        this.endWatchTime = endWatchTime;
    }

    public MediaData getMediaData() {
        return mediaData;
    }

    public void setMediaData(MediaData mediaData) {
        this.mediaData = mediaData;
    }
}
