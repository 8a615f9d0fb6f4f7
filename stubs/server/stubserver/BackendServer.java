package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend servers (BIMS, DMS, live EPG, ...): one HTTP server on
 * 127.0.0.1 whose state lives in memory, seeded from backend-seed.json beside this file. Every
 * server of the app is a path prefix here; an endpoint is the last path segment, as the app's
 * Retrofit method names are. Each answer is computed from the request and the state.
 */
public final class BackendServer {
    private final HttpServer server;
    private final JsonObject seed;
    /** Each request as "path body", in arrival order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** The XMPP server replacement; the BIMS answer gives its address. */
    public final XmppServer xmpp;

    /** A route that answers the exchange itself (GET downloads with Range), by the last path segment. */
    public interface RawEndpoint {
        void answer(HttpExchange exchange) throws IOException;
    }

    private final Map<String, RawEndpoint> rawEndpoints = new ConcurrentHashMap<>();

    public void registerRaw(String name, RawEndpoint endpoint) {
        rawEndpoints.put(name, endpoint);
    }

    /** One endpoint: its answer to a request body, or null for 404. */
    public interface Endpoint {
        JsonElement answer(JsonObject request);
    }

    public BackendServer() throws IOException {
        seed = readSeed("backend-seed.json");
        endpoints.put("getBims", this::getBims);
        endpoints.put("getBootAdData", this::getBootAdData);
        endpoints.put("getTimeData", request -> getTimeData());
        xmpp = new XmppServer();
        LoginEndpoints.install(this);
        DeviceEndpoints.install(this);
        LogEndpoints.install(this);
        MsgEndpoints.install(this);
        OrderEndpoints.install(this);
        ChatEndpoints.install(this);
        VodEndpoints.install(this);
        HomeEndpoints.install(this);
        WatchEndpoints.install(this);
        PlayEndpoints.install(this);
        PersonEndpoints.install(this);
        ShareEndpoints.install(this);
        SearchEndpoints.install(this);
        LiveEndpoints.install(this);
        HotEndpoints.install(this);
        FriendEndpoints.install(this);
        GameEndpoints.install(this);
        AlbumEndpoints.install(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Adds an endpoint, named as the app's Retrofit method. */
    public void register(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The address the app is given for BIMS. */
    public String bimsUrl() {
        return baseUrl() + seed.getAsJsonObject("bims").get("BIMS_APK_UPDATE").getAsString();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        xmpp.stop();
    }

    /** The requests whose path is this one. */
    public List<String> requestsTo(String path) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String request : requests) {
                if (request.startsWith(path + " ")) {
                    found.add(request.substring(path.length() + 1));
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        requests.add(path + " " + body);
        RawEndpoint raw = rawEndpoints.get(path.substring(path.lastIndexOf('/') + 1));
        if (raw != null) {
            raw.answer(exchange);
            return;
        }
        JsonElement parsed = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (!parsed.isJsonObject()) {
            request.add("body", parsed);
        }
        Endpoint endpoint = endpoints.get(path.substring(path.lastIndexOf('/') + 1));
        JsonElement answer = endpoint == null ? null : endpoint.answer(request);
        byte[] out = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        send(exchange, answer == null ? 404 : 200, out, "application/json; charset=utf-8");
    }

    /** Answers the exchange with the status and the body as the type; an empty body has no content. */
    public static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** A picture of one colour, width by height, in the format ("png", "jpg"). */
    public static byte[] solidPicture(int width, int height, Color color, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** The configuration, each address on this server; refused without a version and channel. */
    private JsonObject getBims(JsonObject request) {
        if (!request.has("version") || !request.has("channelId")) {
            return result(1, "version and channelId are required", null);
        }
        JsonObject config = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("bims").entrySet()) {
            String value = entry.getValue().getAsString();
            config.addProperty(entry.getKey(), value.startsWith("/") ? baseUrl() + value : value);
        }
        config.addProperty("BIMS_XMPP_REGION", xmpp.address());
        return result(0, "success", config);
    }

    /** The first seeded ad that the device's abilities allow, or code 1 when none does. */
    private JsonObject getBootAdData(JsonObject request) {
        String abilityString = request.has("abilityString") ? request.get("abilityString").getAsString() : "";
        for (JsonElement element : seed.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject();
            if (abilityString.contains(ad.get("ability").getAsString())) {
                JsonObject data = new JsonObject();
                data.add("imgUrl", ad.get("imgUrl"));
                data.add("showTime", ad.get("showTime"));
                return result(0, "success", data);
            }
        }
        return result(1, "no ad", null);
    }

    private static JsonArray getTimeData() {
        JsonObject time = new JsonObject();
        time.addProperty("serverTime", System.currentTimeMillis() / 1000);
        JsonArray list = new JsonArray();
        list.add(time);
        return list;
    }

    /** A JSON file beside this class, the seed of an area's state. */
    public static JsonObject readSeed(String file) {
        try (InputStream in = BackendServer.class.getResourceAsStream(file)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The request's value as text, "" when it is missing. */
    public static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The request's value as a number, or -1 when it is missing or not one. */
    public static long number(JsonObject request, String key) {
        try {
            return Long.parseLong(text(request, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The request's value as a positive number, or 0 when it is missing or not a number. */
    public static int count(JsonObject request, String key) {
        try {
            return Math.max(0, Integer.parseInt(text(request, key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JsonObject result(int code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        if (data != null) {
            result.add("data", data);
        }
        return result;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
