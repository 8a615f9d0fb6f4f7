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
}
