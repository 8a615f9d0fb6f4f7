package stubserver;

import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The share endpoints of the backend stand-in. The video share service (BIMS key
 * BIMS_VIDEO_SHARE_SERVICE, path prefix /share-service/) makes a share link for a programme's
 * chosen 30 or 60 seconds (getShare) or for an uploaded local file (getLocalShare), answering
 * resultCode "000" or "001" with the reason. The hot video share service (BIMS_HOT_VIDEO_SHARE_SERVICE,
 * /share-facade/) answers the share data of a hot video of hot-seed.json (getShareData). Every
 * share made is kept in memory; its link names it.
 */
public final class ShareEndpoints {
    private final BackendServer server;
    private final JsonObject hotSeed;
    /** The shares made, in order; a share's link carries its index. */
    private final List<JsonObject> shares = new CopyOnWriteArrayList<>();

    private ShareEndpoints(BackendServer server, JsonObject hotSeed) {
        this.server = server;
        this.hotSeed = hotSeed;
    }

    public static void install(BackendServer server) {
        final ShareEndpoints endpoints = new ShareEndpoints(server, readSeed("hot-seed.json"));
        server.register("getShare", endpoints::getShare);
        server.register("getLocalShare", endpoints::getLocalShare);
        server.register("getShareData", endpoints::getShareData);
    }

    /**
     * The link to the programme's part from startTime (seconds) for shareSeconds (30 or 60); a
     * replay also needs its channel window.
     */
    private JsonElement getShare(JsonObject request) {
        String seconds = text(request, "shareSeconds");
        long start = BackendServer.number(request, "startTime");
        if (text(request, "pId").isEmpty() && text(request, "psId").isEmpty()) {
            return refused("pId or psId is required");
        }
        if (!seconds.equals("30") && !seconds.equals("60")) {
            return refused("shareSeconds must be 30 or 60");
        }
        if (start < 0 || text(request, "uid").isEmpty()) {
            return refused("startTime and uid are required");
        }
        if (text(request, "mediaType").equals("replay")
                && (text(request, "channelBeginTime").isEmpty() || text(request, "channelEndTime").isEmpty())) {
            return refused("a replay needs channelBeginTime and channelEndTime");
        }
        String link = keep(request, "/share-service/v/") + "?start=" + start + "&end=" + (start + Long.parseLong(seconds));
        return answer(text(request, "userName") + "分享了《" + text(request, "contentName") + "》" + seconds + "秒",
                link, server.baseUrl() + "/share-service/v/" + (shares.size() - 1) + ".jpg");
    }

    /** The link to an uploaded picture ("photo") or recording ("rec"). */
    private JsonElement getLocalShare(JsonObject request) {
        String type = text(request, "contentType");
        if (!type.equals("photo") && !type.equals("rec")) {
            return refused("contentType must be photo or rec");
        }
        if (text(request, "shareUrl").isEmpty() || text(request, "uid").isEmpty()) {
            return refused("shareUrl and uid are required");
        }
        return answer(text(request, "userName") + "的分享", keep(request, "/share-service/l/"), text(request, "shareUrl"));
    }

    /** The share data of a hot video: its title and poster, and the link to it; code 1 when unknown. */
    private JsonElement getShareData(JsonObject request) {
        String contentId = text(request, "contentId");
        if (text(request, "uid").isEmpty()) {
            return BackendServer.result(1, "uid is required", null);
        }
        for (JsonElement element : hotSeed.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (text(video, "id").equals(contentId)) {
                JsonObject data = new JsonObject();
                data.addProperty("title", text(video, "title"));
                data.addProperty("visitUrl", keep(request, "/share-facade/h/"));
                data.addProperty("imageUrl", text(video, "poster"));
                return BackendServer.result(0, "success", data);
            }
        }
        return BackendServer.result(1, "no hot video " + contentId, null);
    }

    /** Keeps the share; its link under the prefix. */
    private String keep(JsonObject request, String prefix) {
        shares.add(request);
        return server.baseUrl() + prefix + (shares.size() - 1);
    }

    private static JsonObject answer(String title, String visitUrl, String imageUrl) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "000");
        answer.addProperty("resultDesc", "success");
        answer.addProperty("title", title);
        answer.addProperty("visitUrl", visitUrl);
        answer.addProperty("imageUrl", imageUrl);
        return answer;
    }

    private static JsonObject refused(String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "001");
        answer.addProperty("resultDesc", reason);
        return answer;
    }
}
