package com.zalritix.videoplus.client.message;

/**
 * An app-wide event on EventBus: its type, and for some types a text.
 */
public class MessageEvent {
    public int type;
    public String content;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
