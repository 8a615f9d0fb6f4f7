package stubserver;

import static stubserver.BackendServer.number;
import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device endpoints of the backend replacement: the multiscreen server (BIMS key
 * BIMS_MULTISCREEN, path prefix /ms-facade/: getJid, reportDeviceInfo, getTvList, createRelation,
 * removeRelation, getDistrustTvs, confirmTvNet) and the social
 * server's updateJid (BIMS_SOCIAL_ADDR, /socialservice/). Its state, in memory: the jid and
 * xmppCode issued to each uid (each also registered with XmppServer, which accepts only those),
 * the jid each uid confirmed, the device reports each uid sent, and the TVs and user-TV relations
 * of device-seed.json (a DEFAULTUSER relation makes the user the TV's owner; a FAMILY relation
 * shares an owner's TV with the user). Answers use {code, message, ...}, code 0 meaning OK.
 */
public final class DeviceEndpoints {
    /** The endpoints of the server installed last, which the static readers use. */
    private static volatile DeviceEndpoints current;

    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<Long, JsonObject> issuedJids = new ConcurrentHashMap<>();
    private final Map<Long, String> confirmedJids = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> reports = new ConcurrentHashMap<>();
    /** The TVs each uid confirmed to share its network with (confirmTvNet). */
    private final Map<Long, Set<String>> sameNetTvs = new ConcurrentHashMap<>();

    private DeviceEndpoints(JsonObject seed) {
        this.seed = seed;
    }

    public static void install(BackendServer server) {
        final DeviceEndpoints endpoints = new DeviceEndpoints(readSeed("device-seed.json"));
        current = endpoints;
        server.register("getJid", request -> endpoints.getJid(request));
        server.register("updateJid", request -> endpoints.updateJid(request));
        server.register("reportDeviceInfo", request -> endpoints.reportDeviceInfo(request));
        server.register("getTvList", request -> endpoints.getTvList(request));
        server.register("createRelation", request -> endpoints.createRelation(request));
        server.register("removeRelation", request -> endpoints.removeRelation(request));
        server.register("getDistrustTvs", request -> endpoints.getDistrustTvs(request));
        server.register("confirmTvNet", request -> endpoints.confirmTvNet(request));
    }

    /**
     * The device reports this uid sent, in arrival order: each the request's fields, its states
     * as a JSON object.
     */
    public static List<JsonObject> reportsOf(long uid) {
        DeviceEndpoints endpoints = current;
        List<JsonObject> sent = endpoints == null ? null : endpoints.reports.get(uid);
        if (sent == null) {
            return new ArrayList<>();
        }
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    /** The jid issued to this uid and then confirmed through updateJid, or null. */
    public static String confirmedJidOf(long uid) {
        DeviceEndpoints endpoints = current;
        return endpoints == null ? null : endpoints.confirmedJids.get(uid);
    }

    /**
     * The uid's jid and xmppCode, issued at its first request and kept; refused without a uid or a
     * userType of 1 (user) or 2 (anonymous).
     */
    private JsonObject getJid(JsonObject request) {
        long uid = number(request, "uid");
        String userType = text(request, "userType");
        if (uid <= 0 || !(userType.equals("1") || userType.equals("2"))) {
            return BackendServer.result(1, "uid and userType are required", null);
        }
        JsonObject issued = issuedJids.get(uid);
        if (issued == null) {
            issued = new JsonObject();
            issued.addProperty("jid", "u" + uid + "@" + text(request, "area") + "_phone");
            issued.addProperty("xmppCode", String.format("%08x", random.nextInt()));
            issuedJids.put(uid, issued);
            XmppServer.registerJid(issued.get("jid").getAsString(), issued.get("xmppCode").getAsString());
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.add("jid", issued.get("jid"));
        answer.add("xmppCode", issued.get("xmppCode"));
        return answer;
    }

    /** Confirms the jid of the uid; refused unless it is the jid issued to that uid. */
    private JsonObject updateJid(JsonObject request) {
        long uid = number(request, "uid");
        JsonObject issued = issuedJids.get(uid);
        if (issued == null || !issued.get("jid").getAsString().equals(text(request, "jid"))) {
            return BackendServer.result(1, "jid不匹配", null);
        }
        confirmedJids.put(uid, text(request, "jid"));
        return BackendServer.result(0, "success", null);
    }

    /** Keeps the report under the uid of its states (typeId); refused without states or typeId. */
    private JsonObject reportDeviceInfo(JsonObject request) {
        JsonObject states;
        try {
            states = JsonParser.parseString(text(request, "states")).getAsJsonObject();
        } catch (RuntimeException e) {
            return BackendServer.result(1, "states is required", null);
        }
        long uid = number(states, "typeId");
        if (uid <= 0) {
            return BackendServer.result(1, "typeId is required", null);
        }
        JsonObject report = request.deepCopy();
        report.add("states", states);
        List<JsonObject> sent = reports.computeIfAbsent(uid, key -> new ArrayList<JsonObject>());
        synchronized (sent) {
            sent.add(report);
        }
        return BackendServer.result(0, "success", null);
    }

    /**
     * The TVs of the user phoneId, grouped by owner in the seed's order: the user's own TVs, then
     * each family owner's TVs shared with the user. An owner's nickname is the one of its user-centre
     * record, else the seed's. A TV's state is UNTOGETHER_OFFLINE when it is off line, else
     * TOGETHER_SAME_NET when the user confirmed sharing its network, else TOGETHER_DIFF_NET.
     * Refused without a phoneId.
     */
    private JsonObject getTvList(JsonObject request) {
        long uid = number(request, "phoneId");
        if (uid <= 0) {
            return BackendServer.result(1, "phoneId is required", null);
        }
        Map<String, JsonObject> owners = new LinkedHashMap<>();
        for (JsonElement element : seed.getAsJsonArray("relations")) {
            JsonObject relation = element.getAsJsonObject();
            if (number(relation, "uid") != uid) {
                continue;
            }
            String tvUid = text(relation, "tvUid");
            String relationType = text(relation, "relationType");
            long ownerUid = relationType.equals("DEFAULTUSER") ? uid : ownerOf(tvUid, uid);
            String key = ownerUid + "/" + relationType;
            JsonObject owner = owners.get(key);
            if (owner == null) {
                owner = new JsonObject();
                owner.addProperty("ownerUid", String.valueOf(ownerUid));
                owner.addProperty("ownerNickName", profile(ownerUid, "nickName"));
                owner.addProperty("owerFaceImg", profile(ownerUid, "faceImg"));
                owner.addProperty("relationType", relationType);
                owner.add("tvList", new JsonArray());
                owners.put(key, owner);
            }
            JsonObject tv = tv(tvUid);
            if (tv != null) {
                JsonObject item = tv.deepCopy();
                Set<String> sameNet = sameNetTvs.get(uid);
                item.addProperty("state", !tv.get("online").getAsBoolean() ? "UNTOGETHER_OFFLINE"
                        : sameNet != null && sameNet.contains(tvUid) ? "TOGETHER_SAME_NET" : "TOGETHER_DIFF_NET");
                owner.getAsJsonArray("tvList").add(item);
            }
        }
        JsonArray ownerList = new JsonArray();
        for (JsonObject owner : owners.values()) {
            ownerList.add(owner);
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.add("ownerList", ownerList);
        return answer;
    }

    /** The TVs the uid is related to now (DEFAULTUSER or FAMILY), in the order of the relations. */
    public static List<String> tvUidsOf(long uid) {
        DeviceEndpoints endpoints = current;
        return endpoints == null ? new ArrayList<String>() : endpoints.relatedTvs(uid);
    }

    private List<String> relatedTvs(long uid) {
        List<String> tvUids = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("relations")) {
            if (number(element.getAsJsonObject(), "uid") == uid) {
                tvUids.add(text(element.getAsJsonObject(), "tvUid"));
            }
        }
        return tvUids;
    }

    /**
     * Relates the phone's user to the scanned TV (relationType FAMILY unless DEFAULTUSER is sent);
     * kept as it is when the two are related already. Refused without a phoneUid, and for a uid
     * that is no TV of the seed.
     */
    private JsonObject createRelation(JsonObject request) {
        long uid = number(request, "phoneUid");
        String tvUid = text(request, "tvAnonymousUid");
        if (uid <= 0 || tv(tvUid) == null) {
            return BackendServer.result(1, "不是电视的二维码", null);
        }
        if (!relatedTvs(uid).contains(tvUid)) {
            JsonObject relation = new JsonObject();
            relation.addProperty("uid", uid);
            relation.addProperty("tvUid", tvUid);
            relation.addProperty("relationType",
                    text(request, "relationType").equals("DEFAULTUSER") ? "DEFAULTUSER" : "FAMILY");
            seed.getAsJsonArray("relations").add(relation);
        }
        return BackendServer.result(0, "success", null);
    }

    /** Removes every relation of the phone's user to the TV; code 1 when there was none. */
    private JsonObject removeRelation(JsonObject request) {
        long uid = number(request, "phoneUid");
        String tvUid = text(request, "tvAnonymousUid");
        JsonArray relations = seed.getAsJsonArray("relations");
        boolean removed = false;
        for (int i = relations.size() - 1; i >= 0; i--) {
            JsonObject relation = relations.get(i).getAsJsonObject();
            if (number(relation, "uid") == uid && text(relation, "tvUid").equals(tvUid)) {
                relations.remove(i);
                removed = true;
            }
        }
        return removed ? BackendServer.result(0, "success", null)
                : BackendServer.result(1, "没有绑定这台电视", null);
    }

    /**
     * The TVs of the seed with an inside address that the uid (the body) neither is related to nor
     * confirmed to share its network with: {distrustTvs: [{tvUid, insideIp}]}.
     */
    private JsonObject getDistrustTvs(JsonObject request) {
        long uid;
        try {
            uid = Long.parseLong(text(request, "body"));
        } catch (NumberFormatException e) {
            return BackendServer.result(1, "uid is required", null);
        }
        List<String> trusted = relatedTvs(uid);
        Set<String> sameNet = sameNetTvs.get(uid);
        JsonArray distrust = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("tvs")) {
            JsonObject tv = element.getAsJsonObject();
            String tvUid = text(tv, "tvUid");
            if (!text(tv, "insideIp").isEmpty() && !trusted.contains(tvUid)
                    && (sameNet == null || !sameNet.contains(tvUid))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("tvUid", tvUid);
                bean.addProperty("insideIp", text(tv, "insideIp"));
                distrust.add(bean);
            }
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.add("distrustTvs", distrust);
        return answer;
    }

    /** Records that the phone's user shares its network with the TVs of tvUids (comma-separated). */
    private JsonObject confirmTvNet(JsonObject request) {
        long uid = number(request, "phoneUid");
        if (uid <= 0 || !text(request, "identityNet").equals("sameNet")) {
            return BackendServer.result(1, "phoneUid and identityNet are required", null);
        }
        Set<String> sameNet = sameNetTvs.computeIfAbsent(uid, key -> ConcurrentHashMap.newKeySet());
        for (String tvUid : text(request, "tvUids").split(",")) {
            if (!tvUid.isEmpty()) {
                sameNet.add(tvUid);
            }
        }
        return BackendServer.result(0, "success", null);
    }

    /** The uid whose DEFAULTUSER relation owns the TV, or the fallback when none does. */
    private long ownerOf(String tvUid, long fallback) {
        for (JsonElement element : seed.getAsJsonArray("relations")) {
            JsonObject relation = element.getAsJsonObject();
            if (text(relation, "tvUid").equals(tvUid) && text(relation, "relationType").equals("DEFAULTUSER")) {
                return number(relation, "uid");
            }
        }
        return fallback;
    }

    private JsonObject tv(String tvUid) {
        for (JsonElement element : seed.getAsJsonArray("tvs")) {
            if (text(element.getAsJsonObject(), "tvUid").equals(tvUid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The uid's field (nickName, faceImg) from its user-centre record, else the seed's, else "". */
    private String profile(long uid, String field) {
        JsonElement user = LoginEndpoints.userOf(uid);
        if (user == null) {
            user = seed.getAsJsonObject("users").get(String.valueOf(uid));
        }
        return user == null ? "" : text(user.getAsJsonObject(), field);
    }
}
