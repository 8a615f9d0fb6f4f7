package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's XMPP server: a TCP server on 127.0.0.1 speaking the line protocol of the
 * stand-in client com.zalritix.msg.xmpp.XmppConnection (one JSON object per line; see there).
 * It lets in only the jid/code pairs the backend issued (registerJid), routes messages between
 * sessions and rooms, keeps vCards and room members, and when a jid logs in a second time it sends
 * "conflict" to the first session and closes it. Its state lives in memory.
 */
public final class XmppServer {
    /** The issued jid -> code pairs, shared by every server in this process. */
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();
    private static final List<XmppServer> RUNNING = new CopyOnWriteArrayList<>();

    private final ServerSocket serverSocket;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> vCards = new ConcurrentHashMap<>();
    /** room -> (member jid -> nickname), in joining order; guarded by itself. */
    private final Map<String, Map<String, String>> rooms = new LinkedHashMap<>();
    /** Every message routed to users (the wire form of Message), in arrival order. */
    public final List<JsonObject> messages = Collections.synchronizedList(new ArrayList<JsonObject>());

    /**
     * Lets this jid log in with this code from now on (a later call for the same jid replaces the
     * code). The backend replacement calls it when it issues a jid and xmppCode; tests call it for
     * their own second clients.
     */
    public static void registerJid(String jid, String xmppCode) {
        ISSUED.put(jid, xmppCode);
    }

    /**
     * Delivers a message as the app posts it to the backend's sendMessage (ChatUtils.buildSendJson:
     * {from{uid, nickname, jid, faceImg}, to[{uid, nickname, jid}], type, title, content}) to each
     * recipient online on a running server: type as a number, title as the subject, content as the
     * body. Returns how many recipients it reached.
     */
    public static int deliver(JsonObject sendJson) {
        JsonObject message = new JsonObject();
        message.add("from", node(sendJson.getAsJsonObject("from")));
        JsonArray to = new JsonArray();
        for (JsonElement recipient : array(sendJson, "to")) {
            to.add(node(recipient.getAsJsonObject()));
        }
        message.add("to", to);
        message.addProperty("type", Integer.parseInt(string(sendJson, "type")));
        message.addProperty("subject", string(sendJson, "title"));
        message.addProperty("body", string(sendJson, "content"));
        int reached = 0;
        for (XmppServer server : RUNNING) {
            reached += server.route(message);
        }
        return reached;
    }

    public XmppServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "xmpp-server");
        acceptor.setDaemon(true);
        acceptor.start();
        RUNNING.add(this);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The address the app is given as BIMS_XMPP_REGION: "127.0.0.1:port". */
    public String address() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        RUNNING.remove(this);
        try {
            serverSocket.close();
        } catch (IOException e) {
            // Already closed.
        }
        for (Session session : new ArrayList<>(sessions.values())) {
            session.close();
        }
    }

    public boolean isOnline(String jid) {
        return sessions.containsKey(jid);
    }

    /** The jids in the room, in joining order. */
    public List<String> roomMembers(String room) {
        synchronized (rooms) {
            Map<String, String> members = rooms.get(room);
            return members == null ? new ArrayList<String>() : new ArrayList<>(members.keySet());
        }
    }

    /** The vCard this jid published ({nickName, photoType, photoVal}), or null. */
    public JsonObject vCard(String jid) {
        return vCards.get(jid);
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Session session = new Session(serverSocket.accept());
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        session.read();
                    }
                }, "xmpp-session");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // Closed by stop(), or a failed accept.
            }
        }
    }

    /** Sends a message (wire form) to each of its recipients that is online; returns how many. */
    private int route(JsonObject message) {
        messages.add(message);
        int reached = 0;
        for (JsonElement recipient : array(message, "to")) {
            Session session = sessions.get(string(recipient.getAsJsonObject(), "jid"));
            if (session != null) {
                JsonObject event = op("message");
                event.add("message", message);
                session.send(event);
                reached++;
            }
        }
        return reached;
    }

    private static JsonObject node(JsonObject user) {
        JsonObject node = new JsonObject();
        node.addProperty("jid", string(user, "jid"));
        node.addProperty("nickname", string(user, "nickname"));
        node.addProperty("uid", string(user, "uid"));
        return node;
    }

    private static JsonObject op(String op) {
        JsonObject object = new JsonObject();
        object.addProperty("op", op);
        return object;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || !element.isJsonArray() ? new JsonArray() : element.getAsJsonArray();
    }

    /** One client connection; jid is set once its login is accepted. */
    private final class Session {
        private final Socket socket;
        private final Writer writer;
        private final Set<String> joined = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        private volatile String jid;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void read() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        handle(JsonParser.parseString(line).getAsJsonObject());
                    }
                }
            } catch (IOException | RuntimeException e) {
                // The session ends below.
            }
            close();
        }

        synchronized void send(JsonObject object) {
            try {
                writer.write(object.toString());
                writer.write('\n');
                writer.flush();
            } catch (IOException e) {
                // The reader notices the broken link and ends the session.
            }
        }

        /** Leaves every room and frees the jid, if this session still holds it. */
        void close() {
            for (String room : new ArrayList<>(joined)) {
                leave(room);
            }
            String own = jid;
            if (own != null) {
                sessions.remove(own, this);
            }
            try {
                socket.close();
            } catch (IOException e) {
                // Already closed.
            }
        }

        private void handle(JsonObject request) {
            String op = string(request, "op");
            if ("login".equals(op)) {
                login(request);
                return;
            }
            if (jid == null || op == null) {
                return;
            }
            switch (op) {
                case "message":
                    JsonObject message = request.getAsJsonObject("message");
                    JsonObject from = message.has("from") && message.get("from").isJsonObject()
                            ? message.getAsJsonObject("from") : new JsonObject();
                    from.addProperty("jid", jid);
                    message.add("from", from);
                    route(message);
                    break;
                case "vcard_set":
                    vCards.put(jid, request.getAsJsonObject("vcard"));
                    send(answer(request));
                    break;
                case "vcard_get":
                    JsonObject answer = answer(request);
                    JsonObject vCard = vCards.get(string(request, "jid"));
                    if (vCard == null) {
                        answer.addProperty("error", "item-not-found");
                    } else {
                        answer.add("vcard", vCard);
                    }
                    send(answer);
                    break;
                case "join":
                    join(string(request, "room"), string(request, "nick"));
                    break;
                case "leave":
                    leave(string(request, "room"));
                    break;
                case "groupchat":
                    groupchat(string(request, "room"), string(request, "body"));
                    break;
                default:
                    break;
            }
        }

        private void login(JsonObject request) {
            String requested = string(request, "jid");
            String code = string(request, "code");
            boolean ok = jid == null && requested != null && code != null && code.equals(ISSUED.get(requested));
            JsonObject answer = answer(request);
            answer.addProperty("ok", ok);
            if (ok) {
                jid = requested;
                Session first = sessions.put(requested, this);
                if (first != null && first != this) {
                    first.send(op("conflict"));
                    first.close();
                }
            }
            send(answer);
        }

        private void join(String room, String nick) {
            List<Session> others = new ArrayList<>();
            JsonArray members = new JsonArray();
            boolean isNew;
            synchronized (rooms) {
                Map<String, String> list = rooms.get(room);
                if (list == null) {
                    list = new LinkedHashMap<>();
                    rooms.put(room, list);
                }
                isNew = !list.containsKey(jid);
                list.put(jid, nick);
                for (String member : list.keySet()) {
                    members.add(member);
                    Session session = sessions.get(member);
                    if (!member.equals(jid) && session != null) {
                        others.add(session);
                    }
                }
            }
            joined.add(room);
            JsonObject answer = op("members");
            answer.addProperty("room", room);
            answer.add("members", members);
            send(answer);
            if (isNew) {
                JsonObject event = op("occupant_join");
                event.addProperty("room", room);
                event.addProperty("jid", jid);
                event.addProperty("nick", nick);
                for (Session session : others) {
                    session.send(event);
                }
            }
        }

        private void leave(String room) {
            List<Session> others = new ArrayList<>();
            String nick;
            synchronized (rooms) {
                Map<String, String> list = rooms.get(room);
                if (list == null || !list.containsKey(jid)) {
                    joined.remove(room);
                    return;
                }
                nick = list.remove(jid);
                if (list.isEmpty()) {
                    rooms.remove(room);
                }
                for (String member : list.keySet()) {
                    Session session = sessions.get(member);
                    if (session != null) {
                        others.add(session);
                    }
                }
            }
            joined.remove(room);
            JsonObject event = op("occupant_leave");
            event.addProperty("room", room);
            event.addProperty("jid", jid);
            event.addProperty("nick", nick);
            for (Session session : others) {
                session.send(event);
            }
        }

        private void groupchat(String room, String body) {
            List<Session> members = new ArrayList<>();
            String nick;
            synchronized (rooms) {
                Map<String, String> list = rooms.get(room);
                if (list == null || !list.containsKey(jid)) {
                    return;
                }
                nick = list.get(jid);
                for (String member : list.keySet()) {
                    Session session = sessions.get(member);
                    if (session != null) {
                        members.add(session);
                    }
                }
            }
            JsonObject event = op("groupchat");
            event.addProperty("room", room);
            event.addProperty("jid", jid);
            event.addProperty("nick", nick);
            event.addProperty("body", body);
            event.addProperty("time", System.currentTimeMillis());
            for (Session session : members) {
                session.send(event);
            }
        }

        private JsonObject answer(JsonObject request) {
            JsonObject answer = op(string(request, "op").replace("_set", "").replace("_get", ""));
            answer.add("id", request.get("id"));
            return answer;
        }
    }
}
