package stubserver;

import static stubserver.BackendServer.number;
import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The 我的 tab's endpoints of the backend replacement:
 * <ul>
 * <li>the user centre (BIMS_MOBILE_MYLOOKCENTER, /user-center/): getUserWatched and
 * getUserCollections list what PlayEndpoints keeps per uid (the play screen's history and
 * favourites; batchUserDeleteHistory and batchUserDeleteCollection are there too), a vod
 * programme no longer in vod-seed.json's catalogue marked expired; modifyUserInfo changes the
 * nickname or head of LoginEndpoints' user record; getUserAuthSet / updateMineAuth keep each uid's
 * auth and notification choices (defaults in person-seed.json); userLogout forgets a device's
 * session;</li>
 * <li>BIMS (/bims-facade/): checkUpdate answers the release of person-seed.json when it is newer
 * than the version sent.</li>
 * </ul>
 * Answers are {code, message[, data]}, code 0 meaning OK.
 */
public final class PersonEndpoints {
    private final JsonObject seed;
    private final BackendServer server;
    private final JsonObject vodSeed;
    /** uid -> the auth and notification choices the uid changed. */
    private final Map<Long, JsonObject> auths = new ConcurrentHashMap<>();
    /** Devices signed out through userLogout. */
    private final Set<String> loggedOutDevices = ConcurrentHashMap.newKeySet();

    private PersonEndpoints(JsonObject seed, JsonObject vodSeed, BackendServer server) {
        this.seed = seed;
        this.server = server;
        this.vodSeed = vodSeed;
    }

    public static void install(BackendServer server) {
        final PersonEndpoints endpoints = new PersonEndpoints(readSeed("person-seed.json"), readSeed("vod-seed.json"), server);
        server.register("getUserWatched", request -> endpoints.list(request, PlayEndpoints.historyListOf(number(request, "uid"))));
        server.register("getUserCollections", request -> endpoints.list(request, PlayEndpoints.favouritesOf(number(request, "uid"))));
        server.register("modifyUserInfo", request -> endpoints.modifyUserInfo(request));
        server.register("getUserAuthSet", request -> endpoints.getUserAuthSet(request));
        server.register("updateMineAuth", request -> endpoints.updateMineAuth(request));
        server.register("userLogout", request -> endpoints.userLogout(request));
        server.register("checkUpdate", request -> endpoints.checkUpdate(request));
    }

    /** The records, newest first, each marked expired (1) when its vod programme left the catalogue. */
    private JsonObject list(JsonObject request, List<JsonObject> records) {
        if (number(request, "uid") <= 0) {
            return BackendServer.result(1, "uid is required", null);
        }
        records.sort(Comparator.comparingLong((JsonObject record) -> number(record, "dateline")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject record : records) {
            JsonObject item = record.deepCopy();
            boolean gone = "vod".equals(text(record, "businessType")) && VodEndpoints.catalogued(vodSeed, text(record, "objectId")) == null;
            item.addProperty("expired", gone ? 1 : 0);
            data.add(item);
        }
        return BackendServer.result(0, "success", data);
    }

    /** kind NICKNAME (checked as the app checks it) or FACEIMG (an address) of the uid's record. */
    private JsonObject modifyUserInfo(JsonObject request) {
        JsonObject user = LoginEndpoints.userOf(number(request, "uid"));
        String value = text(request, "value");
        if (user == null) {
            return BackendServer.result(1, "用户不存在", null);
        }
        switch (text(request, "kind")) {
            case "NICKNAME":
                if (!value.matches(seed.get("nickName").getAsString())) {
                    return BackendServer.result(1, "昵称格式错误", null);
                }
                user.addProperty("nickName", value);
                return BackendServer.result(0, "success", null);
            case "FACEIMG":
                if (!value.startsWith("http")) {
                    return BackendServer.result(1, "头像地址错误", null);
                }
                user.addProperty("faceImg", value);
                return BackendServer.result(0, "success", null);
            default:
                return BackendServer.result(1, "unknown kind", null);
        }
    }

    /** The choices of the uid: the seed's defaults overlaid with what the uid changed. */
    private JsonObject choicesOf(long uid) {
        JsonObject choices = seed.getAsJsonObject("auth").deepCopy();
        JsonObject changed = auths.get(uid);
        if (changed != null) {
            for (Map.Entry<String, JsonElement> entry : changed.entrySet()) {
                choices.add(entry.getKey(), entry.getValue());
            }
        }
        return choices;
    }

    /** One auths entry per uid of oprUids (comma-separated). */
    private JsonObject getUserAuthSet(JsonObject request) {
        if (number(request, "uid") <= 0 || text(request, "oprUids").isEmpty()) {
            return BackendServer.result(1, "uid and oprUids are required", null);
        }
        JsonArray list = new JsonArray();
        for (String uid : text(request, "oprUids").split(",")) {
            JsonObject entry = choicesOf(Long.parseLong(uid.trim()));
            entry.addProperty("uid", uid.trim());
            list.add(entry);
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.add("auths", list);
        return answer;
    }

    /** Keeps each of userAuth, newsAuth, notifyAuth, advAuth sent (0 or 1); refused otherwise. */
    private JsonObject updateMineAuth(JsonObject request) {
        long uid = number(request, "uid");
        JsonObject changed = new JsonObject();
        for (String key : seed.getAsJsonObject("auth").keySet()) {
            if (request.has(key)) {
                long value = number(request, key);
                if (value != 0 && value != 1) {
                    return BackendServer.result(1, key + " must be 0 or 1", null);
                }
                changed.addProperty(key, value);
            }
        }
        if (uid <= 0 || changed.size() == 0) {
            return BackendServer.result(1, "uid and a choice are required", null);
        }
        JsonObject kept = auths.computeIfAbsent(uid, key -> new JsonObject());
        for (Map.Entry<String, JsonElement> entry : changed.entrySet()) {
            kept.add(entry.getKey(), entry.getValue());
        }
        return BackendServer.result(0, "success", null);
    }

    /** Forgets the session of deviceId. */
    private JsonObject userLogout(JsonObject request) {
        String deviceId = text(request, "deviceId");
        if (deviceId.isEmpty()) {
            return BackendServer.result(1, "deviceId is required", null);
        }
        loggedOutDevices.add(deviceId);
        return BackendServer.result(0, "success", null);
    }

    /** The release of code when it is newer than version, with its download address; else code 1. */
    private JsonObject checkUpdate(JsonObject request) {
        JsonObject release = seed.getAsJsonObject("releases").getAsJsonObject(text(request, "code"));
        if (release == null || compare(text(release, "version"), text(request, "version")) <= 0) {
            return BackendServer.result(1, "已是最新版本", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", text(release, "version"));
        data.addProperty("url", server.baseUrl() + text(release, "path"));
        data.addProperty("desc", text(release, "desc"));
        return BackendServer.result(0, "success", data);
    }

    /**
     * Compares versions number by number, past a leading name (SJYL_6.5.180921_1052 reads 6, 5,
     * 180921, 1052); a missing part counts as 0.
     */
    private static int compare(String a, String b) {
        String[] x = a.replaceFirst("^\\D+", "").split("\\D+"), y = b.replaceFirst("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
