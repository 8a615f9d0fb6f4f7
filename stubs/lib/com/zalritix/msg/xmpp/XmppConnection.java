package com.zalritix.msg.xmpp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's XMPP wrapper (com.zalritix.msg.xmpp): one session with the XMPP server
 * replacement (stubserver.XmppServer). The wire is one JSON object per line over TCP, each with an
 * "op"; a request that waits for its answer carries an "id" that the answer repeats.
 * <ul>
 * <li>to the server: login {jid, code, domain}, message {message}, vcard_set {vcard},
 * vcard_get {jid}, join {room, nick}, leave {room}, groupchat {room, body};</li>
 * <li>from the server: login {ok}, vcard {vcard | error}, message {message}, conflict,
 * members {room, members}, occupant_join / occupant_leave {room, jid, nick},
 * groupchat {room, jid, nick, body, time}.</li>
 * </ul>
 * Receivers and handlers are called one at a time on a thread of the connection's own, never on
 * the thread that reads the socket, so they may make requests (e.g. fetch a vCard).
 */
public class XmppConnection extends AbstractXmppConnection {
    private static final Gson GSON = new Gson();
    private static final long ANSWER_TIMEOUT_SECONDS = 10;

    private final String host;
    private final int port;
    private final List<XmppMessageReceiver> receivers = new CopyOnWriteArrayList<>();
    private final ConcurrentHashMap<String, MucRoom> rooms = new ConcurrentHashMap<>();
    private final Map<String, BlockingQueue<JsonObject>> pending = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final VCardManager vCardManager = new VCardManager(this);
    final ExecutorService callbacks = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "xmpp-callbacks");
            thread.setDaemon(true);
            return thread;
        }
    });
    private volatile ConflictHandler conflictHandler;
    private volatile DisconnectedHandler disconnectedHandler;
    private Socket socket;
    private Writer writer;
    private volatile boolean connected;

    XmppConnection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Opens a new session and logs in; true when the server accepted the jid and code. A session
     * still open is closed first.
     */
    public boolean login(String jid, String password, String domain) {
        disconnect();
        final Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), 5000);
            synchronized (this) {
                socket = s;
                writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            close(s);
            return false;
        }
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(s);
            }
        }, "xmpp-reader");
        reader.setDaemon(true);
        reader.start();
        JsonObject request = op("login");
        request.addProperty("jid", jid);
        request.addProperty("code", password);
        request.addProperty("domain", domain);
        JsonObject answer = request(request);
        if (answer != null && answer.has("ok") && answer.get("ok").getAsBoolean()) {
            synchronized (this) {
                connected = socket == s;
            }
            if (connected) {
                return true;
            }
        }
        synchronized (this) {
            if (socket == s) {
                socket = null;
                writer = null;
            }
        }
        close(s);
        return false;
    }

    /** Ends the session; the DisconnectedHandler is not called for this. */
    public void disconnect() {
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
            writer = null;
            connected = false;
        }
        if (s != null) {
            close(s);
        }
    }

    public void send(Message message) {
        JsonObject request = op("message");
        request.add("message", GSON.toJsonTree(message));
        write(request);
    }

    /** The room of this name, joined or not; the same object for the same name. */
    public MucRoom getMucRoom(String roomName) {
        MucRoom room = rooms.get(roomName);
        if (room == null) {
            room = new MucRoom(this, roomName);
            MucRoom old = rooms.putIfAbsent(roomName, room);
            if (old != null) {
                room = old;
            }
        }
        return room;
    }

    public void addMessageReceiver(XmppMessageReceiver receiver) {
        receivers.add(receiver);
    }

    public void setConflictHandler(ConflictHandler handler) {
        conflictHandler = handler;
    }

    public void setDisconnectedHandler(DisconnectedHandler handler) {
        disconnectedHandler = handler;
    }

    public VCardManager getvCardManager() {
        return vCardManager;
    }

    static JsonObject op(String op) {
        JsonObject object = new JsonObject();
        object.addProperty("op", op);
        return object;
    }

    /** Sends a request and waits for its answer; null when there is none in time or no session. */
    JsonObject request(JsonObject request) {
        String id = String.valueOf(ids.incrementAndGet());
        request.addProperty("id", id);
        BlockingQueue<JsonObject> answer = new ArrayBlockingQueue<>(1);
        pending.put(id, answer);
        try {
            if (!write(request)) {
                return null;
            }
            return answer.poll(ANSWER_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            pending.remove(id);
        }
    }

    synchronized boolean write(JsonObject object) {
        if (writer == null) {
            return false;
        }
        try {
            writer.write(object.toString());
            writer.write('\n');
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void read(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    handle(JsonParser.parseString(line).getAsJsonObject());
                }
            }
        } catch (IOException | RuntimeException e) {
            // The session ends below.
        }
        boolean wasConnected;
        synchronized (this) {
            if (socket != s) {
                return;
            }
            wasConnected = connected;
            socket = null;
            writer = null;
            connected = false;
        }
        close(s);
        final DisconnectedHandler handler = disconnectedHandler;
        if (wasConnected && handler != null) {
            callbacks.execute(new Runnable() {
                @Override
                public void run() {
                    handler.onDisconnect();
                }
            });
        }
    }

    private void handle(JsonObject object) {
        if (object.has("id")) {
            BlockingQueue<JsonObject> answer = pending.get(object.get("id").getAsString());
            if (answer != null) {
                answer.offer(object);
            }
            return;
        }
        String op = object.has("op") ? object.get("op").getAsString() : "";
        switch (op) {
            case "message":
                final Message message = GSON.fromJson(object.get("message"), Message.class);
                for (final XmppMessageReceiver receiver : receivers) {
                    callbacks.execute(new Runnable() {
                        @Override
                        public void run() {
                            receiver.onMessageReceived(message);
                        }
                    });
                }
                break;
            case "conflict":
                // The session is over: the close that follows is not reported as a disconnect.
                synchronized (this) {
                    connected = false;
                }
                final ConflictHandler handler = conflictHandler;
                if (handler != null) {
                    callbacks.execute(new Runnable() {
                        @Override
                        public void run() {
                            handler.onConflict();
                        }
                    });
                }
                break;
            case "members":
            case "occupant_join":
            case "occupant_leave":
            case "groupchat":
                MucRoom room = rooms.get(object.get("room").getAsString());
                if (room != null) {
                    room.handle(op, object);
                }
                break;
            default:
                break;
        }
    }

    static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static JsonArray array(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || !element.isJsonArray() ? new JsonArray() : element.getAsJsonArray();
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // Already closed.
        }
    }
}
