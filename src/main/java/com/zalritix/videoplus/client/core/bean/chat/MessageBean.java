package com.zalritix.videoplus.client.core.bean.chat;

/**
 * One line of a chat room: a user's text or voice message (sender icon, name, text, voice URL and
 * length, uid, phone), or a notice from the room itself such as a member coming or leaving.
 */
public class MessageBean {
    private String icon;
    private String name;
    private String message;
    private String videourl;
    private int seconds;
    private String uid;
    private String fromphone;
    /** True for a notice of the room, which has only the text. */
    private boolean notice;

    public MessageBean(String icon, String name, String message, String videourl, int seconds, String uid,
            String fromphone, boolean notice) {
        this.icon = icon;
        this.name = name;
        this.message = message;
        this.videourl = videourl;
        this.seconds = seconds;
        this.uid = uid;
        this.fromphone = fromphone;
        this.notice = notice;
    }

    public MessageBean(String message, boolean notice) {
        this.message = message;
        this.notice = notice;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getVideourl() {
        return videourl;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getUid() {
        return uid;
    }

    public String getFromphone() {
        return fromphone;
    }

    public boolean isNotice() {
        return notice;
    }
}
