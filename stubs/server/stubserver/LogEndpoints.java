package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The logger server (BIMS_BIGDATA_LOGGER) of the backend replacement: the app's native statistics
 * httpd uploads each statistic to logUp as {type, params "module=&action=&content=", and the
 * phone's fields}; every one is kept here, in arrival order, so a test can read them.
 */
public final class LogEndpoints {
    private static final List<JsonObject> statistics = Collections.synchronizedList(new ArrayList<JsonObject>());

    private LogEndpoints() {
    }

    /** Registers logUp on the server and starts with no statistics kept. */
    public static void install(BackendServer server) {
        statistics.clear();
        server.register("logUp", request -> {
            if (!request.has("type") || !request.has("params")) {
                return BackendServer.result(1, "type and params are required", null);
            }
            statistics.add(request);
            return BackendServer.result(0, "success", null);
        });
    }

    /** Every statistic uploaded since install, in arrival order. */
    public static List<JsonObject> statistics() {
        synchronized (statistics) {
            return new ArrayList<>(statistics);
        }
    }

    /** The statistics whose params name this action ("action=<action>"). */
    public static List<JsonObject> withAction(String action) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject statistic : statistics()) {
            for (String pair : statistic.get("params").getAsString().split("&")) {
                if (pair.equals("action=" + action)) {
                    found.add(statistic);
                }
            }
        }
        return found;
    }
}
