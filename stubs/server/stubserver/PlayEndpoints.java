package stubserver;

import static stubserver.BackendServer.number;
import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The play screen's endpoints of the backend replacement:
 * <ul>
 * <li>the order server's content check (BIMS_FACADE, /ord-api/authentication): a content's
 * pay-per-view entries are paid when one of the user's PAID orders (OrderEndpoints, which only a
 * test sets paid) is for one of their products; otherwise the answer is "ORD-400" with the products
 * of play-seed.json that sell them, each with its end of validity and the user's first unused
 * coupon;</li>
 * <li>the VOD server's recommendations (BIMS_EPGVIPER, /epg/getRecommendList): the other programme
 * sets of vod-seed.json, as play bundles;</li>
 * <li>the user centre's favourites and watch history (BIMS_MOBILE_MYLOOKCENTER, /user-center/):
 * addUserCollection, batchUserDeleteCollection, checkUserCollection, addUserWatched,
 * getUserWatchedDetail, kept per uid in memory (the family friends' seeded from friend-seed.json).</li>
 * </ul>
 * The user centre answers {code, message[, data]}, code 0 meaning OK; the order server
 * {result, message[, productlist]}.
 */
public final class PlayEndpoints {
    /** The endpoints of the server installed last, which the static readers use. */
    private static volatile PlayEndpoints current;

    private final JsonArray products;
    private final JsonArray programSets;
    /** uid -> (businessType/objectId -> favourite), in the order they were added. */
    private final Map<Long, Map<String, JsonObject>> favourites = new ConcurrentHashMap<>();
    /** uid -> (objectId -> the latest watch record). */
    private final Map<Long, Map<String, JsonObject>> history = new ConcurrentHashMap<>();

    private PlayEndpoints(JsonObject seed, JsonObject vodSeed) {
        products = seed.getAsJsonArray("products");
        programSets = vodSeed.getAsJsonArray("programSets");
    }

    public static void install(BackendServer server) {
        final PlayEndpoints endpoints = new PlayEndpoints(readSeed("play-seed.json"), readSeed("vod-seed.json"));
        current = endpoints;
        JsonObject family = readSeed("friend-seed.json");
        for (Map.Entry<String, JsonElement> entry : family.getAsJsonObject("history").entrySet()) {
            for (JsonElement record : entry.getValue().getAsJsonArray()) {
                endpoints.keepWatched(Long.parseLong(entry.getKey()), record.getAsJsonObject());
            }
        }
        for (Map.Entry<String, JsonElement> entry : family.getAsJsonObject("favourites").entrySet()) {
            for (JsonElement record : entry.getValue().getAsJsonArray()) {
                endpoints.keepFavourite(Long.parseLong(entry.getKey()), record.getAsJsonObject());
            }
        }
        server.register("authentication", request -> endpoints.authentication(request));
        server.register("getRecommendList", request -> endpoints.getRecommendList(request));
        server.register("addUserCollection", request -> endpoints.addUserCollection(request));
        server.register("batchUserDeleteCollection", request -> endpoints.batchUserDeleteCollection(request));
        server.register("checkUserCollection", request -> endpoints.checkUserCollection(request));
        server.register("addUserWatched", request -> endpoints.addUserWatched(request));
        server.register("getUserWatchedDetail", request -> endpoints.getUserWatchedDetail(request));
        server.register("batchUserDeleteHistory", request -> endpoints.batchUserDeleteHistory(request));
    }

    /** The uid's latest watch record of each programme (the person screens' history list). */
    public static List<JsonObject> historyListOf(long uid) {
        Map<String, JsonObject> kept = current.history.get(uid);
        return kept == null ? new ArrayList<JsonObject>() : new ArrayList<>(kept.values());
    }

    /** The uid's favourites, in the order they were added. */
    public static List<JsonObject> favouritesOf(long uid) {
        Map<String, JsonObject> kept = current.favourites.get(uid);
        return kept == null ? new ArrayList<JsonObject>() : new ArrayList<>(kept.values());
    }

    /** The uid's latest watch record of the programme set, or null. */
    public static JsonObject historyOf(long uid, String objectId) {
        Map<String, JsonObject> kept = current.history.get(uid);
        return kept == null ? null : kept.get(objectId);
    }

    /**
     * ORD-000 when the uid paid a product of the content's pay-per-view entries (ppvList, JSON),
     * else ORD-400 with those products; without entries, the content's products (by contentId) are
     * taken; refused without a uid or products.
     */
    private JsonObject authentication(JsonObject request) {
        long uid = number(request, "uid");
        JsonArray ppvList;
        try {
            ppvList = JsonParser.parseString(text(request, "ppvList")).getAsJsonArray();
        } catch (RuntimeException e) {
            ppvList = new JsonArray();
        }
        if (ppvList.size() == 0) {
            for (JsonElement product : products) {
                if (text(product.getAsJsonObject(), "contentId").equals(text(request, "contentId"))) {
                    ppvList.add(product);
                }
            }
        }
        if (uid <= 0 || ppvList.size() == 0) {
            return order("ORD-001", "uid and ppvList are required");
        }
        JsonArray productlist = new JsonArray();
        for (JsonElement entry : ppvList) {
            String productId = text(entry.getAsJsonObject(), "productId");
            for (JsonObject paid : OrderEndpoints.paidOrdersOf(uid, "VIDEO")) {
                if (text(paid, "productId").equals(productId)) {
                    return order("ORD-000", "已订购");
                }
            }
            for (JsonElement product : products) {
                if (text(product.getAsJsonObject(), "productId").equals(productId)) {
                    JsonObject offer = product.getAsJsonObject().deepCopy();
                    offer.addProperty("endTime", OrderEndpoints.endOfValidity(offer));
                    JsonObject ticket = OrderEndpoints.usableTicket(uid);
                    if (ticket != null) {
                        offer.addProperty("eticket", ticket.toString());
                    }
                    productlist.add(offer);
                }
            }
        }
        JsonObject answer = order("ORD-400", "未订购");
        answer.add("productlist", productlist);
        return answer;
    }

    /** The programme sets other than psId, each as a play bundle; null without a template id. */
    private JsonElement getRecommendList(JsonObject request) {
        if (!request.has("templateId") || !request.has("abilityString")) {
            return null;
        }
        String psId = text(request, "psId");
        JsonArray list = new JsonArray();
        for (JsonElement element : programSets) {
            JsonObject set = element.getAsJsonObject();
            if (!text(set, "id").equals(psId)) {
                JsonObject playData = new JsonObject();
                playData.addProperty("videoType", "vod");
                playData.addProperty("programSetId", text(set, "id"));
                playData.addProperty("programName", text(set, "name"));
                list.add(playData);
            }
        }
        return list;
    }

    /** Keeps the programme among the uid's favourites; refused without a uid or objectId. */
    private JsonObject addUserCollection(JsonObject request) {
        long uid = number(request, "uid");
        if (uid <= 0 || text(request, "objectId").isEmpty()) {
            return BackendServer.result(1, "uid and objectId are required", null);
        }
        JsonObject favourite = request.deepCopy();
        favourite.addProperty("dateline", System.currentTimeMillis() / 1000);
        keepFavourite(uid, favourite);
        return BackendServer.result(0, "success", null);
    }

    /** Keeps the favourite among the uid's, after those kept before. */
    private void keepFavourite(long uid, JsonObject favourite) {
        favourites.computeIfAbsent(uid, key -> new LinkedHashMap<String, JsonObject>()).put(key(favourite), favourite);
    }

    /**
     * Removes the favourite named by businessType and objectId, or all of the uid's favourites
     * when no objectId is sent; code 1 when the named one is not kept.
     */
    private JsonObject batchUserDeleteCollection(JsonObject request) {
        long uid = number(request, "uid");
        Map<String, JsonObject> kept = favourites.get(uid);
        if (text(request, "objectId").isEmpty()) {
            if (kept != null) {
                kept.clear();
            }
            return BackendServer.result(0, "success", null);
        }
        if (kept == null || kept.remove(key(request)) == null) {
            return BackendServer.result(1, "not a favourite", null);
        }
        return BackendServer.result(0, "success", null);
    }

    /** Code 0 when the programme is among the uid's favourites, else 1. */
    private JsonObject checkUserCollection(JsonObject request) {
        Map<String, JsonObject> kept = favourites.get(number(request, "uid"));
        boolean found = kept != null && kept.containsKey(key(request));
        return BackendServer.result(found ? 0 : 1, found ? "collected" : "not collected", null);
    }

    /** Keeps the record as the uid's latest of the programme; refused without a uid or objectId. */
    private JsonObject addUserWatched(JsonObject request) {
        long uid = number(request, "uid");
        String objectId = text(request, "objectId");
        if (uid <= 0 || objectId.isEmpty()) {
            return BackendServer.result(1, "uid and objectId are required", null);
        }
        JsonObject record = request.deepCopy();
        for (String field : new String[]{"endWatchTime", "seconds", "seriesNumber"}) {
            record.addProperty(field, Math.max(0, number(request, field)));
        }
        record.addProperty("dateline", System.currentTimeMillis() / 1000);
        keepWatched(uid, record);
        return BackendServer.result(0, "success", null);
    }

    /** Keeps the record as the uid's latest of its programme. */
    private void keepWatched(long uid, JsonObject record) {
        history.computeIfAbsent(uid, key -> new ConcurrentHashMap<String, JsonObject>()).put(text(record, "objectId"), record);
    }

    /** The uid's latest record of the programme objectId; code 1 when there is none. */
    private JsonObject getUserWatchedDetail(JsonObject request) {
        JsonObject record = null;
        Map<String, JsonObject> kept = history.get(number(request, "uid"));
        if (kept != null) {
            record = kept.get(text(request, "objectId"));
        }
        if (record == null) {
            return BackendServer.result(1, "no history", null);
        }
        return BackendServer.result(0, "success", record.deepCopy());
    }

    /**
     * Removes the uid's record of the programme objectId, or all of the uid's records when no
     * objectId is sent; code 1 when the named one is not kept.
     */
    private JsonObject batchUserDeleteHistory(JsonObject request) {
        Map<String, JsonObject> kept = history.get(number(request, "uid"));
        if (text(request, "objectId").isEmpty()) {
            if (kept != null) {
                kept.clear();
            }
            return BackendServer.result(0, "success", null);
        }
        if (kept == null || kept.remove(text(request, "objectId")) == null) {
            return BackendServer.result(1, "no history", null);
        }
        return BackendServer.result(0, "success", null);
    }

    private static String key(JsonObject request) {
        return text(request, "businessType") + "/" + text(request, "objectId");
    }

    private static JsonObject order(String result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        return answer;
    }
}
