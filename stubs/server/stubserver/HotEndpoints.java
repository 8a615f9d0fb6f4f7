package stubserver;

import static stubserver.BackendServer.count;
import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot short videos of the DMS server (BIMS key BIMS_MOBILE_DMS, path prefix /mdms-api/):
 * getHotList answers one page of the videos in hot-seed.json that the device's abilities allow.
 * The order is the seed's, turned round by the request's random (0..99), so one random gives one
 * order over all its pages; pageNum is 0-based, and a page past the end is empty.
 */
public final class HotEndpoints {
    private final JsonObject seed;

    private HotEndpoints(JsonObject seed) {
        this.seed = seed;
    }

    public static void install(BackendServer server) {
        final HotEndpoints endpoints = new HotEndpoints(readSeed("hot-seed.json"));
        server.register("getHotList", request -> endpoints.getHotList(request));
    }

    /** The page, as {pageNum, list}; without abilityString, no answer (404). */
    private JsonElement getHotList(JsonObject request) {
        if (!request.has("abilityString")) {
            return null;
        }
        String abilityString = text(request, "abilityString");
        List<JsonObject> allowed = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (abilityString.contains(video.get("ability").getAsString())) {
                allowed.add(video);
            }
        }
        int pageNum = count(request, "pageNum");
        int pageSize = seed.get("pageSize").getAsInt();
        List<JsonObject> ordered = orderFor(allowed, count(request, "random"));
        JsonArray list = new JsonArray();
        for (int i = pageNum * pageSize; i < Math.min(ordered.size(), (pageNum + 1) * pageSize); i++) {
            JsonObject video = ordered.get(i).deepCopy();
            video.remove("ability");
            list.add(video);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.add("list", list);
        return page;
    }

    /** The videos starting at random modulo their number, wrapping round. */
    static List<JsonObject> orderFor(List<JsonObject> videos, int random) {
        List<JsonObject> ordered = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            ordered.add(videos.get((random + i) % videos.size()));
        }
        return ordered;
    }
}
