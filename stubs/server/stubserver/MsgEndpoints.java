package stubserver;

import static stubserver.BackendServer.count;
import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message endpoints of the backend replacement: the message centre (BIMS key
 * BIMS_MULTISCREEN, path prefix /ms-facade/: getMsgList, getMsgDetail, deleteMsg) and the hot
 * video product server (BIMS_HOT_VIDEO_PRODUCT, /hv-ms/: getMsgData). Each user's inbox starts
 * as a copy of msg-seed.json's inbox the first time that uid is asked about, and then keeps its
 * own read flags and deletions. Message-centre answers use {resultCode, resultMessage, ...},
 * "000" meaning OK; deleteMsg and getMsgData use the usual {code, message, data}.
 */
public final class MsgEndpoints {
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> inboxes = new ConcurrentHashMap<>();
    /** Makes a content "path" that starts with "/" an address on this server. */
    private BackendServer server;

    private MsgEndpoints(JsonObject seed) {
        this.seed = seed;
    }

    public static void install(BackendServer server) {
        final MsgEndpoints endpoints = new MsgEndpoints(readSeed("msg-seed.json"));
        endpoints.server = server;
        // The file a download message points at: the seed's gift, as JSON text.
        server.register("msg-gift.json", request -> endpoints.seed.getAsJsonObject("gift"));
        server.register("getMsgList", request -> endpoints.getMsgList(request));
        server.register("getMsgDetail", request -> endpoints.getMsgDetail(request));
        server.register("deleteMsg", request -> endpoints.deleteMsg(request));
        server.register("getMsgData", request -> endpoints.getMsgData(request));
    }

    /**
     * Page start (1-based) of num messages of the uid's inbox, newest first, without their
     * content; refused without a uid, or with a start or num that is not a positive number.
     */
    private JsonObject getMsgList(JsonObject request) {
        String uid = text(request, "uid");
        int start = count(request, "start");
        int num = count(request, "num");
        if (uid.isEmpty() || start < 1 || num < 1) {
            return answer("001", "uid, start and num are required");
        }
        List<JsonObject> inbox = inbox(uid);
        JsonArray msgList = new JsonArray();
        synchronized (inbox) {
            List<JsonObject> sorted = new ArrayList<>(inbox);
            sorted.sort((a, b) -> b.get("msgTime").getAsString().compareTo(a.get("msgTime").getAsString()));
            for (int i = (start - 1) * num; i < Math.min(sorted.size(), start * num); i++) {
                JsonObject msg = sorted.get(i).deepCopy();
                msg.remove("content");
                msgList.add(msg);
            }
        }
        JsonObject answer = answer("000", "success");
        answer.add("msgList", msgList);
        return answer;
    }

    /** One message of the uid's inbox with its content as JSON text; the message becomes read. */
    private JsonObject getMsgDetail(JsonObject request) {
        String uid = text(request, "uid");
        String msgId = text(request, "msgId");
        if (uid.isEmpty() || msgId.isEmpty()) {
            return answer("001", "uid and msgId are required");
        }
        List<JsonObject> inbox = inbox(uid);
        synchronized (inbox) {
            for (JsonObject msg : inbox) {
                if (msg.get("msgId").getAsString().equals(msgId)) {
                    msg.addProperty("read", true);
                    JsonObject answer = answer("000", "success");
                    answer.add("type", msg.get("type"));
                    answer.add("title", msg.get("title"));
                    answer.add("msgTime", msg.get("msgTime"));
                    JsonObject content = msg.getAsJsonObject("content").deepCopy();
                    if (content.has("path") && content.get("path").getAsString().startsWith("/")) {
                        content.addProperty("path", server.baseUrl() + content.get("path").getAsString());
                    }
                    answer.addProperty("content", content.toString());
                    return answer;
                }
            }
        }
        return answer("002", "no such message");
    }

    /** Removes the message msgId, or with msgId "all" every message, from the uid's inbox. */
    private JsonObject deleteMsg(JsonObject request) {
        String uid = text(request, "uid");
        String msgId = text(request, "msgId");
        if (uid.isEmpty() || msgId.isEmpty()) {
            return BackendServer.result(1, "uid and msgId are required", null);
        }
        List<JsonObject> inbox = inbox(uid);
        boolean removed;
        synchronized (inbox) {
            int before = inbox.size();
            if (msgId.equals("all")) {
                inbox.clear();
            } else {
                inbox.removeIf(msg -> msg.get("msgId").getAsString().equals(msgId));
            }
            removed = inbox.size() < before;
        }
        return removed || msgId.equals("all") ? BackendServer.result(0, "success", null)
                : BackendServer.result(1, "no such message", null);
    }

    /** The seeded hot video of the id sent; code 1 for an unknown id. */
    private JsonObject getMsgData(JsonObject request) {
        String id = text(request, "id");
        for (JsonElement element : seed.getAsJsonArray("hotVideos")) {
            JsonObject video = element.getAsJsonObject();
            if (video.get("id").getAsString().equals(id)) {
                JsonObject data = video.deepCopy();
                data.remove("id");
                return BackendServer.result(0, "success", data);
            }
        }
        return BackendServer.result(1, "no such video", null);
    }

    /** The uid's inbox, made from the seed, every message unread, on first use. */
    private List<JsonObject> inbox(String uid) {
        return inboxes.computeIfAbsent(uid, key -> {
            List<JsonObject> inbox = new ArrayList<>();
            for (JsonElement element : seed.getAsJsonArray("inbox")) {
                JsonObject msg = element.getAsJsonObject().deepCopy();
                msg.addProperty("read", false);
                inbox.add(msg);
            }
            return inbox;
        });
    }

    private static JsonObject answer(String resultCode, String resultMessage) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", resultCode);
        answer.addProperty("resultMessage", resultMessage);
        return answer;
    }
}
