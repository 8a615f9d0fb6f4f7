package com.zalritix.msg.xmpp;

import com.google.gson.Gson;

/**
 * Stand-in for the app's XMPP wrapper (com.zalritix.msg.xmpp): a message between users, with its
 * sender, recipients, numeric type, subject and body. On the wire it is this object as JSON.
 */
public class Message {
    private ComNode from;
    private ComNode[] to;
    private int type;
    private String subject;
    private String body;

    public ComNode getFrom() {
        return from;
    }

    public void setFrom(ComNode from) {
        this.from = from;
    }

    public ComNode[] getTo() {
        return to;
    }

    public void setTo(ComNode[] to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
