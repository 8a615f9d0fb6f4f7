package com.zalritix.msg.xmpp;

/**
 * Stand-in for the app's XMPP wrapper (com.zalritix.msg.xmpp): one end of a Message, given by its
 * jid, nickname and uid.
 */
public class ComNode {
    private String jid;
    private String nickname;
    private String uid;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
