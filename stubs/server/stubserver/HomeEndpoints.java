package stubserver;

import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home page of the DMS server (BIMS key BIMS_MOBILE_DMS, path prefix /mdms-api/): getHomePage
 * answers the rows of home-seed.json as {detailDatas: [...]}, with no envelope. An item that names
 * an ability is left out unless the request's abilityString holds it, and a row left without items
 * is dropped. A list row's batch size (layout) is at most its item count, and it offers 换一批
 * (showFresh "1") when it has more items than one batch.
 */
public final class HomeEndpoints {
    private final JsonArray rows;

    private HomeEndpoints(JsonObject seed) {
        rows = seed.getAsJsonArray("rows");
    }

    public static void install(BackendServer server) {
        final HomeEndpoints endpoints = new HomeEndpoints(readSeed("home-seed.json"));
        server.register("getHomePage", request -> endpoints.getHomePage(request));
    }

    /** The rows for the device's abilities; refused (404) without an abilityString. */
    private JsonElement getHomePage(JsonObject request) {
        if (!request.has("abilityString")) {
            return null;
        }
        String abilityString = text(request, "abilityString");
        JsonArray detailDatas = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            JsonArray contents = new JsonArray();
            for (JsonElement item : row.getAsJsonArray("contents")) {
                JsonObject content = item.getAsJsonObject();
                String ability = text(content, "ability");
                if (ability.isEmpty() || abilityString.contains(ability)) {
                    content.remove("ability");
                    contents.add(content);
                }
            }
            if (contents.size() == 0) {
                continue;
            }
            row.add("contents", contents);
            if (row.get("type").getAsString().equals("list")) {
                int layout = Math.min(Integer.parseInt(text(row, "layout")), contents.size());
                row.addProperty("layout", String.valueOf(layout));
                row.addProperty("showFresh", contents.size() > layout ? "1" : "0");
            }
            detailDatas.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("detailDatas", detailDatas);
        return answer;
    }
}
