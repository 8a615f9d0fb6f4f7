package stubserver;

import static stubserver.BackendServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The chat endpoints of the backend stand-in: the chat room of a live channel, the number of
 * people in a room, the upload of a file (a recorded voice, a picture or video to share, a
 * head picture), served back by GET at the address the upload answers, and
 * the sending of an invite or share envelope to the friends it names, over the XMPP replacement
 * (the friends themselves come from FriendEndpoints' getFriendList). State lives in memory.
 */
public final class ChatEndpoints {
    /** A member counts as online while its last poll is this recent (the app polls every 30 s). */
    static final long ONLINE_MILLIS = 60_000;

    /** Chat room of each channel. */
    private static final Map<String, String> rooms = new ConcurrentHashMap<>();
    /** Per room, each poller's last poll time. */
    private static final Map<String, Map<String, Long>> polls = new ConcurrentHashMap<>();
    /** Uploaded files by address. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final AtomicInteger fileCount = new AtomicInteger();

    public static void install(final BackendServer server) {
        server.register("getRoomId", ChatEndpoints::getRoomId);
        server.register("getOnlineNum", request -> getOnlineNum(server, request));
        server.register("uploadShareFile", request -> uploadShareFile(server, request));
        server.register("sendMessage", ChatEndpoints::sendMessage);
    }

    /**
     * Delivers the envelope (ChatUtils.buildSendJson) to the recipients it names; refused without a
     * sender or a recipient, or when a recipient has no jid (never signed in to messaging).
     */
    static JsonElement sendMessage(JsonObject request) {
        if (!request.has("from") || !request.has("to") || request.getAsJsonArray("to").size() == 0) {
            return BackendServer.result(1, "from and to are required", null);
        }
        for (JsonElement recipient : request.getAsJsonArray("to")) {
            if (text(recipient.getAsJsonObject(), "jid").isEmpty()) {
                return BackendServer.result(1, text(recipient.getAsJsonObject(), "nickname") + "未开通消息", null);
            }
        }
        int reached = XmppServer.deliver(request);
        return BackendServer.result(0, "success", new JsonPrimitive(reached));
    }

    /** The channel's chat room, the same for everyone who asks. */
    static JsonElement getRoomId(JsonObject request) {
        String channelId = text(request, "channelId");
        if (channelId.isEmpty()) {
            return BackendServer.result(1, "channelId is required", null);
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.addProperty("roomId", rooms.computeIfAbsent(channelId, id -> "live-" + id));
        return answer;
    }

    /**
     * Records the asker's poll of the room (by the jid its uid confirmed, if any), then counts the
     * room's members on the XMPP replacement together with those who polled it lately.
     */
    static JsonElement getOnlineNum(BackendServer server, JsonObject request) {
        String roomId = text(request, "roomId");
        String uid = text(request, "uid");
        if (roomId.isEmpty() || uid.isEmpty()) {
            return BackendServer.result(1, "uid and roomId are required", null);
        }
        long now = System.currentTimeMillis();
        Map<String, Long> members = polls.computeIfAbsent(roomId, id -> new ConcurrentHashMap<>());
        String jid = DeviceEndpoints.confirmedJidOf(BackendServer.number(request, "uid"));
        members.put(jid == null ? uid : jid, now);
        Set<String> online = new HashSet<>(server.xmpp.roomMembers(roomId));
        for (Map.Entry<String, Long> member : members.entrySet()) {
            if (now - member.getValue() <= ONLINE_MILLIS) {
                online.add(member.getKey());
            }
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.addProperty("cnt", online.size());
        return answer;
    }

    /** Keeps the file, served by GET at the address it answers. */
    static JsonElement uploadShareFile(BackendServer server, JsonObject request) {
        String fileName = text(request, "fileName");
        byte[] content;
        try {
            content = Base64.getDecoder().decode(text(request, "content"));
        } catch (IllegalArgumentException e) {
            return BackendServer.result(1, "content is not Base64", null);
        }
        if (fileName.isEmpty() || content.length == 0) {
            return BackendServer.result(1, "fileName and content are required", null);
        }
        String url = server.baseUrl() + "/files/" + fileCount.incrementAndGet() + "/" + fileName;
        files.put(url, content);
        server.registerRaw(fileName, exchange -> serve(exchange, files.get(server.baseUrl() + exchange.getRequestURI().getPath())));
        return BackendServer.result(0, "success", new JsonPrimitive(url));
    }

    /** Sends the bytes as the type the path's name tells, or a 404 without them. */
    static void serve(HttpExchange exchange, byte[] bytes) throws IOException {
        String type = URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath());
        BackendServer.send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes,
                type == null ? "application/octet-stream" : type);
    }
}
