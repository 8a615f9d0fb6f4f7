package com.zalritix.msg.xmpp;

/**
 * Stand-in for the app's XMPP wrapper (com.zalritix.msg.xmpp): told when the server ends this
 * session because the same jid logged in elsewhere. The session is over whatever it returns.
 */
public interface ConflictHandler {
    boolean onConflict();
}
