package com.zalritix.msg.xmpp;

/**
 * Stand-in for the app's XMPP wrapper (com.zalritix.msg.xmpp): receives the messages sent to this
 * session's jid.
 */
public interface XmppMessageReceiver {
    void onMessageReceived(Message message);
}
