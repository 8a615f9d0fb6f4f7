package com.zalritix.msg.xmpp;

/**
 * Stand-in for the app's XMPP wrapper (com.zalritix.msg.xmpp): hands out connections. The server
 * speaks the small line protocol of XmppConnection, not XMPP.
 */
public abstract class AbstractXmppConnection {

    /**
     * A new, not yet logged-in connection. host may be a bare host, "host:port" or a URL such as
     * "http://host:port/"; a port written in it wins over the port argument.
     */
    public static XmppConnection getConnection(String host, int port) {
        String address = host.trim();
        int scheme = address.indexOf("://");
        if (scheme >= 0) {
            address = address.substring(scheme + 3);
        }
        int slash = address.indexOf('/');
        if (slash >= 0) {
            address = address.substring(0, slash);
        }
        int colon = address.lastIndexOf(':');
        if (colon >= 0) {
            port = Integer.parseInt(address.substring(colon + 1));
            address = address.substring(0, colon);
        }
        return new XmppConnection(address, port);
    }
}
