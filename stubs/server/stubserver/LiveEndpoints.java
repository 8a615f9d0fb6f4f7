package stubserver;

import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The live EPG server of the backend replacement (BIMS key BIMS_LIVE_EPG, path prefix
 * /lvoms-epg/, where BackendServer itself answers getTimeData): getChannelList lists the live
 * channels and getProgramList a channel's programme guide. The channels come from live-seed.json,
 * each with its stream's address; each programme's time window is seeded as seconds relative to
 * the install, so one is always on air. Both refuse (404) a request without templateId and
 * abilityString. VodEndpoints' getReleProgramList reads the same channels and times.
 */
public final class LiveEndpoints {
    /** The endpoints of the server installed last, which VodEndpoints reads. */
    static volatile LiveEndpoints current;

    final JsonObject seed;
    /** Seconds at install; the programmes are placed around it. */
    final long installTime = System.currentTimeMillis() / 1000;

    private LiveEndpoints(JsonObject seed) {
        this.seed = seed;
    }

    public static void install(BackendServer server) {
        final LiveEndpoints endpoints = new LiveEndpoints(readSeed("live-seed.json"));
        current = endpoints;
        server.register("getChannelList", request -> endpoints.getChannelList(request));
        server.register("getProgramList", request -> endpoints.getProgramList(request));
    }

    /** The seeded channels in seed order, each as its uuid and name. */
    private JsonElement getChannelList(JsonObject request) {
        if (!request.has("templateId") || !request.has("abilityString")) {
            return null;
        }
        JsonArray channels = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("channels")) {
            JsonObject channel = new JsonObject();
            channel.add("uuid", element.getAsJsonObject().get("uuid"));
            channel.add("channelName", element.getAsJsonObject().get("channelName"));
            channels.add(channel);
        }
        return channels;
    }

    /**
     * The guide of the channel channelUuid for yesterday, today and tomorrow (this machine's
     * calendar): each day as playDate, its first second as text, and programList, the programmes
     * that run on that day in time order, with start and end in epoch seconds. A programme over
     * midnight is on both days; a channel without programmes has three empty days. An unknown
     * channel gets an empty list.
     */
    private JsonElement getProgramList(JsonObject request) {
        if (!request.has("templateId") || !request.has("abilityString")) {
            return null;
        }
        JsonArray days = new JsonArray();
        JsonObject channel = null;
        for (JsonElement element : seed.getAsJsonArray("channels")) {
            if (element.getAsJsonObject().get("uuid").getAsString().equals(text(request, "channelUuid"))) {
                channel = element.getAsJsonObject();
            }
        }
        if (channel == null) {
            return days;
        }
        List<JsonObject> programs = new ArrayList<>();
        for (JsonElement element : channel.getAsJsonArray("programs")) {
            programs.add(element.getAsJsonObject());
        }
        programs.sort(Comparator.comparingLong(p -> p.get("startOffset").getAsLong()));
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        for (int d = -1; d <= 1; d++) {
            long dayStart = today.plusDays(d).atStartOfDay(zone).toEpochSecond();
            long dayEnd = today.plusDays(d + 1).atStartOfDay(zone).toEpochSecond();
            JsonArray programList = new JsonArray();
            for (JsonObject program : programs) {
                long start = installTime + program.get("startOffset").getAsLong();
                long end = installTime + program.get("endOffset").getAsLong();
                if (start < dayEnd && end > dayStart) {
                    JsonObject item = new JsonObject();
                    item.add("programId", program.get("programId"));
                    item.add("programName", program.get("programName"));
                    item.addProperty("startTime", start);
                    item.addProperty("endTime", end);
                    programList.add(item);
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("playDate", String.valueOf(dayStart));
            day.add("programList", programList);
            days.add(day);
        }
        return days;
    }
}
