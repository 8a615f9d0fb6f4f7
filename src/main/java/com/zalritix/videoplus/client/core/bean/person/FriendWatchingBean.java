package com.zalritix.videoplus.client.core.bean.person;

import java.io.Serializable;

/**
 * What one friend is watching now, as the user centre reports it: the program, the device
 * (MOBILE or STB), the business and play type, the object and its time window.
 */
public class FriendWatchingBean implements Serializable {
    private long uid;
    private String lastProgramName;
    private String deviceType;
    private String businessType;
    private String playType;
    private String objectId;
    private String objectName;
    private long startTime;
    private long endTime;

    public long getUid() {
        return uid;
    }

    public String getLastProgramName() {
        return lastProgramName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPlayType() {
        return playType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
