package stubserver;

import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.result;
import static stubserver.BackendServer.send;
import static stubserver.BackendServer.text;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The 游戏 tab's servers. On the order server (/ord-api/): the game list and the games' gift packs
 * (getGameGiftCode: "query" lists the packs and the codes the user took, "save" hands the user the
 * pack's next code, once per user and pack). On the arena server (BIMS keys KO_ARENA_SERVER and
 * KO_ARENA_STAGING_SERVER): the arena APK (least_arena.do, a small payload whose first line names
 * its package, served with Range), the launch pictures' list (getThirdLaunch.do) and the pictures.
 * A pack's unuseCount is what the app reads it as: the codes handed out, totalCount once it is empty.
 */
public final class GameEndpoints {
    /** The endpoints of the server installed last, which the readers below use. */
    private static volatile GameEndpoints current;
    private final JsonObject seed;
    private final byte[] arena;
    /** Per pack name: how many of its codes were handed out. */
    private final Map<String, Integer> handedOut = new ConcurrentHashMap<>();
    /** Per uid: the codes taken, as userGameList rows. */
    private final Map<String, List<JsonObject>> taken = new ConcurrentHashMap<>();
    /** The Range header of each APK request ("" without one), in order. */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());

    private GameEndpoints(JsonObject seed) {
        this.seed = seed;
        JsonObject apk = seed.getAsJsonObject("arena");
        byte[] head = ("package=" + apk.get("packageName").getAsString() + "\n").getBytes(StandardCharsets.ISO_8859_1);
        arena = new byte[apk.get("size").getAsInt()];
        for (int i = 0; i < arena.length; i++) {
            arena[i] = i < head.length ? head[i] : (byte) (i * 31 + 7);
        }
        for (JsonElement element : seed.getAsJsonArray("giftPacks")) {
            JsonObject pack = element.getAsJsonObject();
            handedOut.put(pack.get("name").getAsString(), pack.get("handedOut").getAsInt());
        }
    }

    public static void install(BackendServer server) {
        final GameEndpoints endpoints = new GameEndpoints(readSeed("game-seed.json"));
        current = endpoints;
        server.register("getGameList", request -> endpoints.getGameList(request));
        server.register("getGameGiftCode", request -> endpoints.getGameGiftCode(request));
        server.registerRaw("least_arena.do", endpoints::leastArena);
        server.registerRaw("getThirdLaunch.do", exchange -> endpoints.thirdLaunch(exchange, server.baseUrl()));
        for (JsonElement pic : endpoints.seed.getAsJsonArray("launchPics")) {
            final JsonObject picture = pic.getAsJsonObject();
            server.registerRaw(picture.get("name").getAsString(), exchange -> endpoints.picture(exchange, picture));
        }
    }

    /** The arena APK's bytes. */
    public static byte[] arenaApk() {
        return current.arena.clone();
    }

    /** The Range headers of the APK requests so far ("" for none). */
    public static List<String> apkRanges() {
        return new ArrayList<>(current.ranges);
    }

    /** The games; refused without a uid. */
    private JsonObject getGameList(JsonObject request) {
        if (text(request, "uid").isEmpty()) {
            return result(1, "uid is required", null);
        }
        return result(0, "success", seed.getAsJsonArray("games").deepCopy());
    }

    private JsonObject getGameGiftCode(JsonObject request) {
        String uid = text(request, "uid");
        String type = text(request, "type");
        if (uid.isEmpty()) {
            return answer("-1", "uid is required");
        }
        List<JsonObject> mine = taken.computeIfAbsent(uid, key -> Collections.synchronizedList(new ArrayList<JsonObject>()));
        if ("query".equals(type)) {
            JsonArray gameList = new JsonArray();
            for (JsonElement element : seed.getAsJsonArray("giftPacks")) {
                JsonObject pack = element.getAsJsonObject();
                String name = pack.get("name").getAsString();
                JsonObject row = new JsonObject();
                row.addProperty("name", name);
                row.add("imgUrl", pack.get("imgUrl"));
                row.addProperty("unuseCount", String.valueOf(handedOut.get(name)));
                row.addProperty("totalCount", String.valueOf(pack.getAsJsonArray("codes").size()));
                row.addProperty("status", takenCode(mine, name) != null ? "USED" : "UNUSE");
                gameList.add(row);
            }
            JsonObject answer = answer("0", "success");
            answer.add("gameList", gameList);
            JsonArray userGameList = new JsonArray();
            synchronized (mine) {
                for (JsonObject row : mine) {
                    userGameList.add(row.deepCopy());
                }
            }
            answer.add("userGameList", userGameList);
            return answer;
        }
        if ("save".equals(type)) {
            String name = text(request, "gameName");
            JsonObject pack = pack(name);
            if (pack == null) {
                return answer("3", "no such game");
            }
            synchronized (this) {
                if (takenCode(mine, name) != null) {
                    return answer("1", "already taken");
                }
                int next = handedOut.get(name);
                JsonArray codes = pack.getAsJsonArray("codes");
                if (next >= codes.size()) {
                    return answer("2", "no code left");
                }
                handedOut.put(name, next + 1);
                JsonObject row = new JsonObject();
                row.addProperty("gameName", name);
                row.addProperty("gameExchangeCode", codes.get(next).getAsString());
                row.addProperty("exchangeDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                mine.add(row);
                JsonObject answer = answer("0", "success");
                answer.add("exchangeCode", codes.get(next));
                return answer;
            }
        }
        return answer("4", "unknown type");
    }

    private JsonObject pack(String name) {
        for (JsonElement element : seed.getAsJsonArray("giftPacks")) {
            if (element.getAsJsonObject().get("name").getAsString().equals(name)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String takenCode(List<JsonObject> mine, String name) {
        synchronized (mine) {
            for (JsonObject row : mine) {
                if (row.get("gameName").getAsString().equals(name)) {
                    return row.get("gameExchangeCode").getAsString();
                }
            }
        }
        return null;
    }

    /** The APK from the Range's first byte (206), or whole (200); 400 without channel and version. */
    private void leastArena(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range == null ? "" : range);
        if (isEmpty(query.get("channel")) || isEmpty(query.get("version"))) {
            send(exchange, 400, new byte[0], "text/plain");
            return;
        }
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Integer.parseInt(range.substring(6, range.length() - 1));
        }
        if (from >= arena.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + arena.length);
            send(exchange, 416, new byte[0], "text/plain");
            return;
        }
        byte[] body = new byte[arena.length - from];
        System.arraycopy(arena, from, body, 0, body.length);
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (arena.length - 1) + "/" + arena.length);
        }
        send(exchange, range != null ? 206 : 200, body, "application/vnd.android.package-archive");
    }

    /** The launch pictures of the entry asked for, as addresses on this server; code 1 without a channel. */
    private void thirdLaunch(HttpExchange exchange, String baseUrl) throws IOException {
        Map<String, String> query = query(exchange);
        JsonObject answer;
        if (isEmpty(query.get("channel"))) {
            answer = result(1, "channel is required", null);
        } else {
            String path = exchange.getRequestURI().getPath();
            String dir = path.substring(0, path.lastIndexOf('/') + 1);
            JsonArray pics = new JsonArray();
            for (JsonElement element : seed.getAsJsonArray("launchPics")) {
                JsonObject pic = element.getAsJsonObject();
                if (pic.get("entryID").getAsString().equals(query.get("entryID"))) {
                    pics.add(baseUrl + dir + pic.get("name").getAsString());
                }
            }
            JsonObject data = new JsonObject();
            data.add("pics", pics);
            answer = result(0, "success", data);
        }
        send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** A picture: a PNG of its seeded colour. */
    private void picture(HttpExchange exchange, JsonObject picture) throws IOException {
        send(exchange, 200, BackendServer.solidPicture(64, 36, Color.decode(picture.get("color").getAsString()), "png"), "image/png");
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    private static JsonObject answer(String result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        return answer;
    }
}
