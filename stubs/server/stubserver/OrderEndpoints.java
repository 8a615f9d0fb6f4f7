package stubserver;

import static stubserver.BackendServer.count;
import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The order server's endpoints (BIMS key BIMS_FACADE, path prefix /ord-api/). Its state is the
 * VIP packages of order-seed.json, each offered to the client sources it lists, and each user's
 * coupons, a copy of order-seed.json's tickets made the first time that uid is asked about.
 * Answers use the order server's envelope {result, message, ...}, "ORD-000" meaning OK.
 */
public final class OrderEndpoints {
    private final JsonArray vipPackages;
    private final JsonArray seedTickets;
    private final Map<String, List<JsonObject>> tickets = new ConcurrentHashMap<>();

    private OrderEndpoints(JsonObject seed) {
        vipPackages = seed.getAsJsonArray("vipPackages");
        seedTickets = seed.getAsJsonArray("tickets");
    }

    public static void install(BackendServer server) {
        final OrderEndpoints endpoints = new OrderEndpoints(readSeed("order-seed.json"));
        server.register("getVipPkgList", request -> endpoints.getVipPkgList(request));
        server.register("getTicketList", request -> endpoints.getTicketList(request));
    }

    /** The packages offered to the request's source; refused without a uid or a source. */
    private JsonObject getVipPkgList(JsonObject request) {
        String uid = text(request, "uid");
        String source = text(request, "source");
        if (uid.isEmpty() || source.isEmpty()) {
            return answer("ORD-001", "uid and source are required");
        }
        JsonArray productList = new JsonArray();
        for (JsonElement element : vipPackages) {
            JsonObject pkg = element.getAsJsonObject();
            if (pkg.getAsJsonArray("sources").contains(request.get("source"))) {
                JsonObject product = pkg.deepCopy();
                product.remove("sources");
                productList.add(product);
            }
        }
        JsonObject answer = answer("ORD-000", "success");
        answer.add("productList", productList);
        return answer;
    }

    /**
     * Page pageNo (1-based) of pageSize of the uid's coupons of the businessType and state sent (a
     * filter left out matches all), with totalNum, the number of matches in all pages; refused
     * without a uid, or with a pageNo or pageSize that is not a positive number.
     */
    private JsonObject getTicketList(JsonObject request) {
        String uid = text(request, "uid");
        int pageNo = count(request, "pageNo");
        int pageSize = count(request, "pageSize");
        if (uid.isEmpty() || pageNo < 1 || pageSize < 1) {
            return answer("ORD-001", "uid, pageNo and pageSize are required");
        }
        String businessType = text(request, "businessType");
        String state = text(request, "state");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject ticket : userTickets(uid)) {
            if ((businessType.isEmpty() || businessType.equals(ticket.get("businessType").getAsString()))
                    && (state.isEmpty() || state.equals(ticket.get("state").getAsString()))) {
                matches.add(ticket);
            }
        }
        JsonArray ticketList = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(matches.size(), pageNo * pageSize); i++) {
            ticketList.add(matches.get(i).deepCopy());
        }
        JsonObject answer = answer("ORD-000", "success");
        answer.addProperty("totalNum", String.valueOf(matches.size()));
        answer.add("ticketList", ticketList);
        return answer;
    }

    /** The uid's coupons, made from the seed on first use. */
    private List<JsonObject> userTickets(String uid) {
        return tickets.computeIfAbsent(uid, key -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : seedTickets) {
                list.add(element.getAsJsonObject().deepCopy());
            }
            return list;
        });
    }

    private static JsonObject answer(String result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("message", message);
        return answer;
    }
}
