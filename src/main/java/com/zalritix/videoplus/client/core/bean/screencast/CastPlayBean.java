package com.zalritix.videoplus.client.core.bean.screencast;

/**
 * What to play on the TV: the program, its series or channel, the player type (vod, live, replay,
 * watchtv), where to start and whether danmaku is on.
 */
public class CastPlayBean {
    private String playerType;
    private String programId;
    private String programName;
    private String programSeriesId;
    private String uuId;
    private String catgId;
    private String startTime;
    private String endTime;
    private int datePoint;
    private boolean haveDanmu;

    public String getPlayerType() {
        return playerType;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramSeriesId() {
        return programSeriesId;
    }

    public String getUuId() {
        return uuId;
    }

    public String getCatgId() {
        return catgId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getDatePoint() {
        return datePoint;
    }

    public boolean isHaveDanmu() {
        return haveDanmu;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramSeriesId(String programSeriesId) {
        this.programSeriesId = programSeriesId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public void setCatgId(String catgId) {
        this.catgId = catgId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDatePoint(int datePoint) {
        this.datePoint = datePoint;
    }

    public void setHaveDanmu(boolean haveDanmu) {
        this.haveDanmu = haveDanmu;
    }
}
