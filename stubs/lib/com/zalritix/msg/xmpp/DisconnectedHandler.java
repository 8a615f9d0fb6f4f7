package com.zalritix.msg.xmpp;

/**
 * Stand-in for the app's XMPP wrapper (com.zalritix.msg.xmpp): told when a logged-in session ends
 * without disconnect() or a conflict (the server went away or the link broke).
 */
public interface DisconnectedHandler {
    void onDisconnect();
}
