package com.zalritix.videoplus.client.message;

import com.zalritix.msg.xmpp.Message;

/**
 * An app-wide event on EventBus: its type, and for some types a text.
 */
public class MessageEvent {
    public int type;
    public String content;
    /** For type 1013, the friend's XMPP message asking to watch together. */
    public Object data;
    /** For type 1011, the room to start, when one is given. */
    public String roomId;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    /** A friend asks to join the user's watching (an XMPP message of stype "noti"): type 1013. */
    public MessageEvent(Message message) {
        this.type = 1013;
        this.data = message;
    }
}
