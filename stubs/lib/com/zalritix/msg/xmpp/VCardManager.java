package com.zalritix.msg.xmpp;

import com.google.gson.JsonObject;

import tigase.jaxmpp.core.client.exceptions.JaxmppException;
import tigase.jaxmpp.core.client.xmpp.modules.vcard.VCard;

/**
 * Stand-in for the app's XMPP wrapper (com.zalritix.msg.xmpp): publishes this user's vCard and
 * fetches others' from the server. Both wait for the server's answer.
 */
public class VCardManager {
    private final XmppConnection connection;

    VCardManager(XmppConnection connection) {
        this.connection = connection;
    }

    public void publish(VCard vCard) throws JaxmppException {
        JsonObject card = new JsonObject();
        card.addProperty("nickName", vCard.getNickName());
        card.addProperty("photoType", vCard.getPhotoType());
        card.addProperty("photoVal", vCard.getPhotoVal());
        JsonObject request = XmppConnection.op("vcard_set");
        request.add("vcard", card);
        answer(request);
    }

    public VCard retrieveVCard(String jid) throws JaxmppException {
        JsonObject request = XmppConnection.op("vcard_get");
        request.addProperty("jid", jid);
        JsonObject card = answer(request).getAsJsonObject("vcard");
        VCard vCard = new VCard();
        vCard.setNickName(XmppConnection.string(card, "nickName"));
        vCard.setPhotoType(XmppConnection.string(card, "photoType"));
        vCard.setPhotoVal(XmppConnection.string(card, "photoVal"));
        return vCard;
    }

    private JsonObject answer(JsonObject request) throws JaxmppException {
        if (!connection.isConnected()) {
            throw new JaxmppException("not connected");
        }
        JsonObject answer = connection.request(request);
        if (answer == null) {
            throw new JaxmppException("no answer from the server");
        }
        if (answer.has("error")) {
            throw new JaxmppException(answer.get("error").getAsString());
        }
        return answer;
    }
}
