package com.zalritix.videoplus.client.core.bean.person;

/**
 * One message in full; resultCode "000" is success. type is a number as text, content a JSON
 * text whose keys depend on the type.
 */
public class MsgDetailBean {
    private String resultCode;
    private String type;
    private String title;
    private String content;
    private String msgTime;

    public String getResultCode() {
        return resultCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }
}
