package com.zalritix.msg.xmpp;

import java.util.Date;

/**
 * Stand-in for the app's XMPP wrapper (com.zalritix.msg.xmpp): receives what happens in a joined
 * room: a message (with the sender's nickname in the room and the time), and members coming and
 * leaving (with their jid and nickname).
 */
public interface MucMessageReceiver {
    void onMucMessageReceived(MucRoom room, Message message, String nickname, Date date);

    void onOccpantComes(MucRoom room, String jid, String nickname);

    void onOccpantLeaved(MucRoom room, String jid, String nickname);
}
