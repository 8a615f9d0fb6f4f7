package stubserver;

import static stubserver.BackendServer.number;
import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The personal server of the backend replacement (BIMS key BIMS_MYLOOK_NEW, path prefix
 * /ppl-api/): the watch list's pages (getTodayList with the count of updates the user has not
 * seen, updateTodayCount that marks them seen, getGuessList, getAroundList), the favourite tags
 * (getFavoritePice), the user's interests (addUserInterest) and the TV guide's personal check
 * (isHavePersonalResult). Its state, in memory: each user's interests and the today's updates each
 * user has seen; the tags, programmes, today's updates, friends and what they watch come from
 * watch-seed.json. Answers use {code, message, ...}, code 0 meaning OK.
 */
public final class WatchEndpoints {
    /** The endpoints of the server installed last, which the static readers use. */
    private static volatile WatchEndpoints current;

    private final JsonObject seed;
    private final Map<Long, Set<String>> interests = new ConcurrentHashMap<>();
    private final Map<Long, Set<String>> seenToday = new ConcurrentHashMap<>();

    private WatchEndpoints(JsonObject seed) {
        this.seed = seed;
    }

    public static void install(BackendServer server) {
        final WatchEndpoints endpoints = new WatchEndpoints(readSeed("watch-seed.json"));
        current = endpoints;
        server.register("getTodayList", request -> endpoints.getTodayList(request));
        server.register("updateTodayCount", request -> endpoints.updateTodayCount(request));
        server.register("getGuessList", request -> endpoints.getGuessList(request));
        server.register("getAroundList", request -> endpoints.getAroundList(request));
        server.register("getFavoritePice", request -> endpoints.getFavoritePice(request));
        server.register("addUserInterest", request -> endpoints.addUserInterest(request));
        server.register("isHavePersonalResult", request -> endpoints.isHavePersonalResult(request));
    }

    /** The interests the user saved, in the order sent; empty when none. */
    public static List<String> interestsOf(long uid) {
        WatchEndpoints endpoints = current;
        Set<String> saved = endpoints == null ? null : endpoints.interests.get(uid);
        return saved == null ? new ArrayList<String>() : new ArrayList<>(saved);
    }

    /** Today's updates, each with its programme; count is how many of them the user has not seen. */
    private JsonObject getTodayList(JsonObject request) {
        if (!request.has("userId")) {
            return BackendServer.result(1, "userId is required", null);
        }
        Set<String> seen = seenToday.get(number(request, "userId"));
        JsonArray list = new JsonArray();
        int count = 0;
        for (JsonElement element : seed.getAsJsonArray("today")) {
            JsonObject update = element.getAsJsonObject();
            String id = text(update, "programSetId");
            list.add(item(program(id), text(update, "info")));
            if (seen == null || !seen.contains(id)) {
                count++;
            }
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.addProperty("count", count);
        answer.add("resultList", list);
        return answer;
    }

    /** Marks all of today's updates seen by the user. */
    private JsonObject updateTodayCount(JsonObject request) {
        if (!request.has("userId")) {
            return BackendServer.result(1, "userId is required", null);
        }
        Set<String> seen = seenToday.computeIfAbsent(number(request, "userId"), key -> ConcurrentHashMap.newKeySet());
        for (JsonElement element : seed.getAsJsonArray("today")) {
            seen.add(text(element.getAsJsonObject(), "programSetId"));
        }
        return BackendServer.result(0, "success", null);
    }

    /** The programmes of the user's interests (all of them for a user without any). */
    private JsonObject getGuessList(JsonObject request) {
        Set<String> liked = interests.get(number(request, "userId"));
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("programs")) {
            JsonObject program = element.getAsJsonObject();
            for (JsonElement tag : program.getAsJsonArray("tags")) {
                if (liked == null || liked.contains(tag.getAsString())) {
                    list.add(item(program, "因为你喜欢" + tag.getAsString()));
                    break;
                }
            }
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.add("resultList", list);
        return answer;
    }

    /** What each friend of the user watches; empty for a user without friends. */
    private JsonObject getAroundList(JsonObject request) {
        JsonElement friends = seed.getAsJsonObject("friends").get(String.valueOf(number(request, "userId")));
        JsonArray list = new JsonArray();
        if (friends != null) {
            for (JsonElement friend : friends.getAsJsonArray()) {
                JsonElement watching = seed.getAsJsonObject("watching").get(friend.getAsString());
                if (watching != null) {
                    JsonObject watch = watching.getAsJsonObject();
                    list.add(item(program(text(watch, "programSetId")), text(watch, "nickName") + "正在看"));
                }
            }
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.add("resultList", list);
        return answer;
    }

    /** The tags a user may pick. */
    private JsonObject getFavoritePice(JsonObject request) {
        JsonArray tags = new JsonArray();
        for (JsonElement name : seed.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.add("name", name);
            tags.add(tag);
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.add("tags", tags);
        return answer;
    }

    /**
     * Saves the tags of interestedClass ("A|B|") as the user's interests, replacing earlier ones.
     * Refused without a user, without a tag, or with a tag that is not one of the seed's.
     */
    private JsonObject addUserInterest(JsonObject request) {
        long uid = number(request, "userId");
        Set<String> picked = new LinkedHashSet<>();
        for (String tag : text(request, "interestedClass").split("\\|")) {
            if (!tag.isEmpty()) {
                picked.add(tag);
            }
        }
        List<String> known = new ArrayList<>();
        for (JsonElement name : seed.getAsJsonArray("tags")) {
            known.add(name.getAsString());
        }
        if (uid <= 0 || picked.isEmpty() || !known.containsAll(picked)) {
            return BackendServer.result(1, "兴趣保存失败", null);
        }
        interests.put(uid, picked);
        return BackendServer.result(0, "success", null);
    }

    /** {code, isHave, message}, all text: isHave is "1" when the user has saved interests. */
    private JsonObject isHavePersonalResult(JsonObject request) {
        JsonObject answer = new JsonObject();
        long uid = number(request, "userId");
        if (uid < 0) {
            answer.addProperty("code", "1");
            answer.addProperty("message", "userId is required");
            return answer;
        }
        answer.addProperty("code", "0");
        answer.addProperty("isHave", interests.containsKey(uid) ? "1" : "0");
        answer.addProperty("message", "success");
        return answer;
    }

    private JsonObject program(String programSetId) {
        for (JsonElement element : seed.getAsJsonArray("programs")) {
            if (text(element.getAsJsonObject(), "programSetId").equals(programSetId)) {
                return element.getAsJsonObject();
            }
        }
        JsonObject unknown = new JsonObject();
        unknown.addProperty("programSetId", programSetId);
        return unknown;
    }

    private static JsonObject item(JsonObject program, String info) {
        JsonObject item = new JsonObject();
        item.add("programSetId", program.get("programSetId"));
        item.add("programName", program.get("programName"));
        item.add("videoType", program.get("videoType"));
        item.addProperty("info", info);
        return item;
    }
}
