package com.zalritix.msg.xmpp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's XMPP wrapper (com.zalritix.msg.xmpp): a chat room (MUC) on the server.
 * Joining gets the member list, which the room then keeps up to date; a message sent to the room
 * reaches every member, the sender too.
 */
public class MucRoom {
    private final XmppConnection connection;
    private final String name;
    private final List<String> members = new CopyOnWriteArrayList<>();
    private final List<MucMessageReceiver> receivers = new CopyOnWriteArrayList<>();

    MucRoom(XmppConnection connection, String name) {
        this.connection = connection;
        this.name = name;
    }

    /** Enters the room under this nickname. */
    public void join(String nickname) {
        JsonObject request = XmppConnection.op("join");
        request.addProperty("room", name);
        request.addProperty("nick", nickname);
        connection.write(request);
    }

    public void leave() {
        JsonObject request = XmppConnection.op("leave");
        request.addProperty("room", name);
        connection.write(request);
        members.clear();
    }

    public void sendMessage(String body) {
        JsonObject request = XmppConnection.op("groupchat");
        request.addProperty("room", name);
        request.addProperty("body", body);
        connection.write(request);
    }

    /** The jids of the members, as last told by the server. */
    public List<String> listMember() {
        return new ArrayList<>(members);
    }

    public void addReceiver(MucMessageReceiver receiver) {
        receivers.add(receiver);
    }

    public void removeReceiver(MucMessageReceiver receiver) {
        receivers.remove(receiver);
    }

    void handle(String op, JsonObject event) {
        final String jid = XmppConnection.string(event, "jid");
        final String nick = XmppConnection.string(event, "nick");
        switch (op) {
            case "members":
                List<String> list = new ArrayList<>();
                for (JsonElement member : XmppConnection.array(event, "members")) {
                    list.add(member.getAsString());
                }
                members.clear();
                members.addAll(list);
                break;
            case "occupant_join":
                if (!members.contains(jid)) {
                    members.add(jid);
                }
                for (final MucMessageReceiver receiver : receivers) {
                    connection.callbacks.execute(new Runnable() {
                        @Override
                        public void run() {
                            receiver.onOccpantComes(MucRoom.this, jid, nick);
                        }
                    });
                }
                break;
            case "occupant_leave":
                members.remove(jid);
                for (final MucMessageReceiver receiver : receivers) {
                    connection.callbacks.execute(new Runnable() {
                        @Override
                        public void run() {
                            receiver.onOccpantLeaved(MucRoom.this, jid, nick);
                        }
                    });
                }
                break;
            case "groupchat":
                final Message message = new Message();
                ComNode from = new ComNode();
                from.setJid(jid);
                from.setNickname(nick);
                message.setFrom(from);
                message.setBody(XmppConnection.string(event, "body"));
                final Date date = new Date(event.has("time") ? event.get("time").getAsLong() : System.currentTimeMillis());
                for (final MucMessageReceiver receiver : receivers) {
                    connection.callbacks.execute(new Runnable() {
                        @Override
                        public void run() {
                            receiver.onMucMessageReceived(MucRoom.this, message, nick, date);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
