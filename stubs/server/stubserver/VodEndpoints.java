package stubserver;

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

/**
 * The VOD EPG server of the backend replacement (BIMS key BIMS_EPGVIPER, path prefix /epg/):
 * getDetails answers a programme set's details by psId, and getReleProgramList a live channel's
 * related programmes. The sets and channels come from vod-seed.json; each channel programme's
 * time window is seeded as seconds relative to the install, so one is always on air. Both answer
 * their bean as the root object, with no envelope.
 */
public final class VodEndpoints {
    private final JsonObject seed;
    /** Seconds at install; the channel programmes are placed around it. */
    private final long installTime = System.currentTimeMillis() / 1000;

    private VodEndpoints(JsonObject seed) {
        this.seed = seed;
    }

    public static void install(BackendServer server) {
        final VodEndpoints endpoints = new VodEndpoints(readSeed("vod-seed.json"));
        server.register("getDetails", request -> endpoints.getDetails(request));
        server.register("getReleProgramList", request -> endpoints.getReleProgramList(request));
    }

    /**
     * The seeded set whose id is psId. An unknown psId gets a set with that id and no sources,
     * which the app takes as "no data". The template id and abilities must be sent.
     */
    private JsonElement getDetails(JsonObject request) {
        if (!request.has("templateId") || !request.has("abilityString")) {
            return null;
        }
        String psId = text(request, "psId");
        for (JsonElement element : seed.getAsJsonArray("programSets")) {
            JsonObject set = element.getAsJsonObject();
            if (set.get("id").getAsString().equals(psId)) {
                return set.deepCopy();
            }
        }
        JsonObject unknown = new JsonObject();
        unknown.addProperty("id", psId);
        unknown.add("sources", new JsonArray());
        return unknown;
    }

    /**
     * The channel's programmes that have started by now, the one on air first and then the past
     * ones newest first. They are narrowed to the programme set when programSetId is given, else to
     * the programme name when programName is given (URL-encoded), else to the programme with
     * programId; failing all, the whole channel. The set's name, order and type are those of the
     * first programme. An unknown channel gets an empty programme list.
     */
    private JsonElement getReleProgramList(JsonObject request) {
        if (!request.has("templateId") || !request.has("abilityString")) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        String channelUuid = text(request, "channelUuid");
        String programSetId = text(request, "programSetId");
        String programId = text(request, "programId");
        String programName = decode(text(request, "programName"));
        JsonObject channel = null;
        for (JsonElement element : seed.getAsJsonArray("channels")) {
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
            boolean match;
            if (!programSetId.isEmpty()) {
                match = program.get("programSetId").getAsString().equals(programSetId);
            } else if (!programName.isEmpty()) {
                match = program.get("programName").getAsString().equals(programName);
            } else {
                match = program.get("programId").getAsString().equals(programId);
            }
            if (match) {
                picked.add(program);
            }
        }
        if (picked.isEmpty()) {
            picked = started;
        }
        picked.sort(Comparator.comparingLong((JsonObject p) -> p.get("startOffset").getAsLong()).reversed());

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
            item.add("channelName", channel.get("name"));
            item.add("seriesNum", program.get("seriesNum"));
            item.addProperty("cur", onAir);
            item.addProperty("startTime", start);
            item.addProperty("endTime", end);
            item.addProperty("mediaType", onAir ? "live" : "replay");
            programList.add(item);
        }
        if (!picked.isEmpty()) {
            JsonObject first = picked.get(0);
            result.add("programSetId", first.get("programSetId"));
            result.add("programSetName", first.get("programName"));
        } else {
            result.addProperty("programSetId", 0);
            result.addProperty("programSetName", "");
        }
        result.addProperty("vPosterAddr", "");
        result.addProperty("hPosterAddr", "");
        result.addProperty("clickRate", String.valueOf(picked.size()));
        result.addProperty("programOrder", "1");
        result.addProperty("orderType", "live");
        result.add("programList", programList);
        return result;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
