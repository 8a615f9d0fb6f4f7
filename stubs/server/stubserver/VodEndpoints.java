package stubserver;

import static stubserver.BackendServer.count;
import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The VOD EPG server of the backend replacement (BIMS key BIMS_EPGVIPER, path prefix /epg/):
 * getDetails answers a programme set's details by psId, and getReleProgramList a live channel's
 * related programmes. The sets come from vod-seed.json, the channels and their programmes' times
 * from LiveEndpoints (the 直播 tab's). Both answer their bean as the root object, with no envelope.
 * getcatgiteminfo lists the categories of a category item and getMovieList pages a category's
 * programme sets, from the seed's catgItems and catgMovies.
 */
public final class VodEndpoints {
    private final JsonObject seed;

    private VodEndpoints(JsonObject seed) {
        this.seed = seed;
    }

    public static void install(BackendServer server) {
        final VodEndpoints endpoints = new VodEndpoints(readSeed("vod-seed.json"));
        server.register("getDetails", request -> endpoints.getDetails(request));
        server.register("getReleProgramList", request -> endpoints.getReleProgramList(request));
        server.register("getcatgiteminfo", request -> endpoints.getcatgiteminfo(request));
        server.register("getMovieList", request -> endpoints.getMovieList(request));
    }

    /**
     * The seeded set whose id is psId, else one built from the catgMovies entry with that id (its
     * name and one free source at an address made from the id). An unknown psId gets a set with
     * that id and no sources, which the app takes as "no data". The template id and abilities
     * must be sent.
     */
    private JsonElement getDetails(JsonObject request) {
        if (!request.has("templateId") || !request.has("abilityString")) {
            return null;
        }
        String psId = text(request, "psId");
        JsonObject programme = catalogued(seed, psId);
        if (programme != null && programme.has("sources")) {
            return programme.deepCopy();
        }
        JsonObject set = programme == null ? new JsonObject() : programme.deepCopy();
        set.addProperty("id", psId);
        JsonArray sources = new JsonArray();
        if (programme != null) {
            set.addProperty("typeCode", "movie");
            set.addProperty("playSort", "asc");
            JsonObject source = new JsonObject();
            source.addProperty("id", psId + "01");
            source.add("name", set.get("name"));
            source.addProperty("setNumber", "1");
            source.addProperty("actionURL", "http://media.example/" + psId + "/movie.m3u8");
            source.addProperty("mediaType", "vod");
            source.addProperty("trialDura", "0");
            sources.add(source);
        }
        set.add("sources", sources);
        return set;
    }

    /**
     * The catalogue's programme of the id in vod-seed.json: its programme set (with sources), else
     * its catgMovies entry; null for none.
     */
    static JsonObject catalogued(JsonObject vodSeed, String id) {
        for (String list : new String[]{"programSets", "catgMovies"}) {
            for (JsonElement element : vodSeed.getAsJsonArray(list)) {
                if (text(element.getAsJsonObject(), "id").equals(id)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The channel's programmes that have started by now and are the programme programId or carry
     * the name programName (URL-encoded; the part of a name after a full-width colon, as the app
     * sends it): the programme programId first, then the others newest first. Each plays the
     * channel's live stream while on air, else its own replay. The set's name is the first
     * programme's. An unknown channel or programme gets an empty programme list.
     */
    private JsonElement getReleProgramList(JsonObject request) {
        if (!request.has("templateId") || !request.has("abilityString")) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        long installTime = LiveEndpoints.current.installTime;
        String channelUuid = text(request, "channelUuid");
        String programId = text(request, "programId");
        String programName = decode(text(request, "programName"));
        JsonObject channel = null;
        for (JsonElement element : LiveEndpoints.current.seed.getAsJsonArray("channels")) {
            if (element.getAsJsonObject().get("uuid").getAsString().equals(channelUuid)) {
                channel = element.getAsJsonObject();
            }
        }
        List<JsonObject> started = new ArrayList<>();
        if (channel != null) {
            for (JsonElement element : channel.getAsJsonArray("programs")) {
                JsonObject program = element.getAsJsonObject();
                if (installTime + program.get("startOffset").getAsLong() <= now) {
                    started.add(program);
                }
            }
        }
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject program : started) {
            String name = program.get("programName").getAsString();
            if (program.get("programId").getAsString().equals(programId)
                    || name.substring(name.indexOf("：") + 1).equals(programName)) {
                picked.add(program);
            }
        }
        picked.sort(Comparator.comparing((JsonObject p) -> !p.get("programId").getAsString().equals(programId))
                .thenComparing(Comparator.comparingLong((JsonObject p) -> p.get("startOffset").getAsLong()).reversed()));

        JsonObject result = new JsonObject();
        JsonArray programList = new JsonArray();
        for (JsonObject program : picked) {
            long start = installTime + program.get("startOffset").getAsLong();
            long end = installTime + program.get("endOffset").getAsLong();
            boolean onAir = start <= now && now < end;
            JsonObject item = new JsonObject();
            item.add("programId", program.get("programId"));
            item.add("programName", program.get("programName"));
            item.addProperty("programMobileUrl", channel.get("url").getAsString()
                    + (onAir ? "live.m3u8" : "replay.m3u8?start=" + start + "&end=" + end));
            item.addProperty("programUrl", "");
            item.addProperty("uuid", channelUuid);
            item.addProperty("channelUuid", channelUuid);
            item.add("channelName", channel.get("channelName"));
            item.addProperty("cur", onAir);
            item.addProperty("startTime", start);
            item.addProperty("endTime", end);
            item.addProperty("mediaType", onAir ? "live" : "replay");
            programList.add(item);
        }
        result.addProperty("programSetId", 0);
        result.addProperty("programSetName", picked.isEmpty() ? "" : picked.get(0).get("programName").getAsString());
        result.addProperty("vPosterAddr", "");
        result.addProperty("hPosterAddr", "");
        result.addProperty("clickRate", String.valueOf(picked.size()));
        result.addProperty("programOrder", "1");
        result.addProperty("orderType", "live");
        result.add("programList", programList);
        return result;
    }

    /**
     * One page of the categories under category item catgItemId (seed "catgItems"), each with its
     * sub-categories, as the root array; pageNumber is 1-based. An unknown item has none. Without
     * templateId or catgItemId, no answer (404).
     */
    private JsonElement getcatgiteminfo(JsonObject request) {
        if (!request.has("templateId") || !request.has("catgItemId")) {
            return null;
        }
        JsonArray categories = seed.getAsJsonObject("catgItems").getAsJsonArray(text(request, "catgItemId"));
        List<JsonElement> all = new ArrayList<>();
        if (categories != null) {
            categories.forEach(all::add);
        }
        JsonArray page = new JsonArray();
        page(all, count(request, "pageNumber"), count(request, "pageSize")).forEach(page::add);
        return page;
    }

    /**
     * One page of the programme sets of category catgId (seed "catgMovies"): those filed under it
     * and, for a category, those of its sub-categories; as {pageNo, pageCount, total, programSets}.
     * pageNo is 1-based; a page past the end is empty. catgId, pageNo, pageSize and templateId must
     * be sent, else no answer (404).
     */
    private JsonElement getMovieList(JsonObject request) {
        if (!request.has("catgId") || !request.has("pageNo") || !request.has("pageSize")
                || !request.has("templateId")) {
            return null;
        }
        String catgId = text(request, "catgId");
        List<String> ids = new ArrayList<>();
        ids.add(catgId);
        for (Map.Entry<String, JsonElement> item : seed.getAsJsonObject("catgItems").entrySet()) {
            for (JsonElement element : item.getValue().getAsJsonArray()) {
                JsonObject category = element.getAsJsonObject();
                if (category.get("catgId").getAsString().equals(catgId) && category.has("subCatgs")) {
                    for (JsonElement sub : category.getAsJsonArray("subCatgs")) {
                        ids.add(sub.getAsJsonObject().get("catgId").getAsString());
                    }
                }
            }
        }
        List<JsonElement> movies = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("catgMovies")) {
            if (ids.contains(element.getAsJsonObject().get("catgId").getAsString())) {
                movies.add(element);
            }
        }
        int pageNo = count(request, "pageNo");
        int pageSize = count(request, "pageSize");
        JsonArray programSets = new JsonArray();
        page(movies, pageNo, pageSize).forEach(programSets::add);
        JsonObject result = new JsonObject();
        result.addProperty("pageNo", pageNo);
        result.addProperty("pageCount", pageSize == 0 ? 0 : (movies.size() + pageSize - 1) / pageSize);
        result.addProperty("total", movies.size());
        result.add("programSets", programSets);
        return result;
    }

    /** Page pageNo (1-based) of pageSize items; empty for a page or size below 1 or past the end. */
    private static List<JsonElement> page(List<JsonElement> items, int pageNo, int pageSize) {
        if (pageNo < 1 || pageSize < 1) {
            return new ArrayList<>();
        }
        int from = Math.min(items.size(), (pageNo - 1) * pageSize);
        return items.subList(from, Math.min(items.size(), from + pageSize));
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
