package tigase.jaxmpp.core.client.exceptions;

/**
 * Stand-in for tigase jaxmpp's JaxmppException: the failure of an XMPP request, thrown by the
 * stand-in com.zalritix.msg.xmpp.VCardManager.
 */
public class JaxmppException extends Exception {

    public JaxmppException(String message) {
        super(message);
    }
}
