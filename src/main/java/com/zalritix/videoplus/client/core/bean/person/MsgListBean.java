package com.zalritix.videoplus.client.core.bean.person;

import java.io.Serializable;

/**
 * One message of the list: its id, type, title, time, sender and whether it was read.
 */
public class MsgListBean implements Serializable {
    private String msgId;
    private String type;
    private String title;
    private String msgTime;
    private boolean read;
    private FromBean from;

    public String getMsgId() {
        return msgId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public FromBean getFrom() {
        return from;
    }

    /**
     * The sender of a message.
     */
    public static class FromBean implements Serializable {
        private String uid;
        private String nickname;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
