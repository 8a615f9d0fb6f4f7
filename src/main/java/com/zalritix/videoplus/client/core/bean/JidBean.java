package com.zalritix.videoplus.client.core.bean;

/**
 * The answer of getJid: the XMPP jid and login code the server issued to the user. Its code is
 * text ("0" means done).
 */
public class JidBean {
    private String code;
    private String message;
    private String jid;
    private String xmppCode;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getJid() {
        return jid;
    }

    public String getXmppCode() {
        return xmppCode;
    }
}
