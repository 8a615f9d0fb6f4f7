package stubserver;

import static stubserver.BackendServer.count;
import static stubserver.BackendServer.number;
import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The order server's endpoints (BIMS key BIMS_FACADE, path prefix /ord-api/) and the pay server's
 * (BIMS_ZALRITIX_PAY, /pms-api/). Its state is the VIP packages of order-seed.json, each offered to
 * the client sources it lists, the pay-per-view products of play-seed.json, each user's coupons, a
 * copy of order-seed.json's tickets made the first time that uid is asked about, and the orders
 * (states PEND, PAID, REFUND, FAILED), which users create, and which a test may give a user from
 * order-seed.json's orders (giveSeedOrders). Billing answers unpaid: no pay endpoint ever sets an
 * order paid; only a test does (setPaid). A user's PAID orders are the one record of what the user
 * bought: the user centre's VIP fields and the content check read them (paidOrdersOf). A product
 * and an order made of it are valid until now plus the product's cycle. Answers use the order
 * server's envelope {result, message, ...}, "ORD-000" meaning OK, and the pay server's "PAY-000".
 */
public final class OrderEndpoints {
    private final JsonArray vipPackages;
    private final JsonArray seedTickets;
    private final Map<String, List<JsonObject>> tickets = new ConcurrentHashMap<>();
    /** The test installed last, which the static test-side calls use. */
    private static volatile OrderEndpoints current;

    private final JsonArray seedOrders;
    private final JsonArray videoProducts;
    private final JsonArray programSets;
    private final JsonObject vodSeed;
    private final BackendServer server;
    /** Every order of every user, newest last; each holds its uid. */
    private final List<JsonObject> orders = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** sequenceId -> the SMS code sent for its phone-bill payment. */
    private final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1);

    private OrderEndpoints(JsonObject seed, JsonObject playSeed, JsonObject vodSeed, BackendServer server) {
        vipPackages = seed.getAsJsonArray("vipPackages");
        seedTickets = seed.getAsJsonArray("tickets");
        seedOrders = seed.getAsJsonArray("orders");
        videoProducts = playSeed.getAsJsonArray("products");
        programSets = vodSeed.getAsJsonArray("programSets");
        this.vodSeed = vodSeed;
        this.server = server;
    }

    public static void install(BackendServer server) {
        final OrderEndpoints endpoints = new OrderEndpoints(readSeed("order-seed.json"), readSeed("play-seed.json"),
                readSeed("vod-seed.json"), server);
        current = endpoints;
        server.register("getVipPkgList", request -> endpoints.getVipPkgList(request));
        server.register("getTicketList", request -> endpoints.getTicketList(request));
        server.register("createOrder", request -> endpoints.createOrder(request));
        server.register("findAllOrders", request -> endpoints.findAllOrders(request));
        server.register("deleteOrders", request -> endpoints.deleteOrders(request));
        server.register("getOrderDetails", request -> endpoints.getOrderDetails(request));
        server.register("getPayInfo", request -> endpoints.getPayInfo(request));
        server.register("vipRefund", request -> endpoints.vipRefund(request));
        server.register("authenticateVip", request -> endpoints.authenticateVip(request));
        server.register("getOrderRecommendList", request -> endpoints.recommendations(text(request, "programSetId")));
        server.register("getLiveRecommendList", request -> endpoints.recommendations(text(request, "programSetId")));
        server.register("getOrderStatus", request -> endpoints.getOrderStatus(request));
        server.register("createPhoneOrder", request -> endpoints.createPhoneOrder(request));
        server.register("getPhoneCode", request -> endpoints.getPhoneCode(request));
        server.register("phonePay", request -> endpoints.phonePay(request));
        server.register("createPaySession", request -> endpoints.createPaySession(request));
    }

    /** Test code only: the order is paid (its orderPayType ALIPAY). */
    public static void setPaid(String sequenceId) {
        JsonObject order = current.order(sequenceId);
        order.addProperty("state", "PAID");
        order.addProperty("isExpire", "SUCCESS");
        order.addProperty("orderPayType", "ALIPAY");
    }

    /** The uid's PAID orders of the businessType (MEMBER: VIP, VIDEO: programmes) still valid now, oldest first. */
    public static List<JsonObject> paidOrdersOf(long uid, String businessType) {
        List<JsonObject> paid = ordersOf(uid);
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        paid.removeIf(order -> !"PAID".equals(text(order, "state")) || !businessType.equals(text(order, "businessType"))
                || (!text(order, "endTime").isEmpty() && text(order, "endTime").compareTo(now) < 0));
        return paid;
    }

    /** A product's end of validity if bought now: now plus ppCycleNum of its ppCycleUnit (HOUR or MONTH). */
    public static String endOfValidity(JsonObject product) {
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add("HOUR".equals(text(product, "ppCycleUnit")) ? java.util.Calendar.HOUR_OF_DAY : java.util.Calendar.MONTH,
                count(product, "ppCycleNum"));
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime());
    }

    /** The uid's orders, oldest first. */
    public static List<JsonObject> ordersOf(long uid) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (current.orders) {
            for (JsonObject order : current.orders) {
                if (number(order, "uid") == uid) {
                    list.add(order);
                }
            }
        }
        return list;
    }

    /** Test code only: the SMS code sent for the order's phone-bill payment, or null. */
    public static String phoneCodeOf(String sequenceId) {
        return current.phoneCodes.get(sequenceId);
    }

    /** Test code only: the uid is given a copy of each of order-seed.json's orders. */
    public static void giveSeedOrders(long uid) {
        for (JsonElement element : current.seedOrders) {
            JsonObject order = element.getAsJsonObject().deepCopy();
            order.addProperty("uid", String.valueOf(uid));
            order.addProperty("sequenceId", uid + "-" + text(order, "sequenceId"));
            order.addProperty("merchantCode", "MC01");
            current.orders.add(order);
        }
    }

    /** The first of the uid's unused video coupons as {ticketNo, price}, or null. */
    public static JsonObject usableTicket(long uid) {
        for (JsonObject ticket : current.userTickets(String.valueOf(uid))) {
            if ("UNUSE".equals(text(ticket, "state")) && "VIDEO".equals(text(ticket, "businessType"))) {
                JsonObject eticket = new JsonObject();
                eticket.addProperty("ticketNo", text(ticket, "ticketNo"));
                eticket.addProperty("price", text(ticket, "price"));
                return eticket;
            }
        }
        return null;
    }

    private JsonObject order(String sequenceId) {
        synchronized (orders) {
            for (JsonObject order : orders) {
                if (text(order, "sequenceId").equals(sequenceId)) {
                    return order;
                }
            }
        }
        return null;
    }

    /** The order of the sequence id (or orderNo) sent, when it is the uid's, if a uid is sent. */
    private JsonObject requestedOrder(JsonObject request) {
        String id = text(request, "sequenceId").isEmpty() ? text(request, "orderNo") : text(request, "sequenceId");
        JsonObject order = order(id);
        if (order == null || (request.has("uid") && !text(order, "uid").equals(text(request, "uid")))) {
            return null;
        }
        return order;
    }

    /** The product sold under productId for the businessType: a VIP package or a programme's. */
    private JsonObject product(String businessType, String productId) {
        JsonArray products = "MEMBER".equals(businessType) ? vipPackages : videoProducts;
        for (JsonElement element : products) {
            if (text(element.getAsJsonObject(), "productId").equals(productId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A PEND order of the product for the uid, its price the product's, less the coupon sent when
     * it is one of the uid's unused ones (which is then used), valid until the product's end of
     * validity, and named after the catalogue's programme of its contentId; refused for an unknown
     * product or coupon, or without a uid.
     */
    private JsonObject createOrder(JsonObject request) {
        String uid = text(request, "uid");
        String businessType = text(request, "businessType");
        JsonObject product = product(businessType, text(request, "productId"));
        if (number(request, "uid") <= 0 || product == null) {
            return answer("ORD-001", "商品不存在");
        }
        long price = Long.parseLong(text(product, "payPrice"));
        String ticketNo = text(request, "ticketNo");
        if (!ticketNo.isEmpty()) {
            JsonObject ticket = null;
            for (JsonObject candidate : userTickets(uid)) {
                if (ticketNo.equals(text(candidate, "ticketNo")) && "UNUSE".equals(text(candidate, "state"))) {
                    ticket = candidate;
                }
            }
            if (ticket == null) {
                return answer("ORD-002", "优惠券不可用");
            }
            ticket.addProperty("state", "USED");
            price = Math.max(0, price - Long.parseLong(text(ticket, "price")));
        }
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("sequenceId", uid + "-N" + nextOrder.getAndIncrement());
        order.addProperty("merchantCode", "MC01");
        order.addProperty("businessType", businessType);
        order.addProperty("productId", text(product, "productId"));
        order.addProperty("productName", "MEMBER".equals(businessType) ? text(product, "productName") : text(product, "name"));
        order.addProperty("contentId", text(request, "contentId"));
        JsonObject programme = VodEndpoints.catalogued(vodSeed, text(request, "contentId"));
        order.addProperty("contentName", programme == null ? "" : text(programme, "name"));
        order.addProperty("price", String.valueOf(price));
        order.addProperty("state", "PEND");
        order.addProperty("orderTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        order.addProperty("expireNum", text(product, "expireDateDesc"));
        order.addProperty("endTime", endOfValidity(product));
        order.addProperty("isExpire", "");
        order.addProperty("orderPayType", "NONE");
        order.addProperty("imgAddr", "");
        orders.add(order);
        JsonObject answer = answer("ORD-000", "success");
        answer.addProperty("sequenceId", text(order, "sequenceId"));
        answer.addProperty("merchantCode", text(order, "merchantCode"));
        return answer;
    }

    /** Page pageNo of pageSize of the uid's orders, newest first, with totalNum. */
    private JsonObject findAllOrders(JsonObject request) {
        long uid = number(request, "uid");
        int pageNo = count(request, "pageNo");
        int pageSize = count(request, "pageSize");
        if (uid <= 0 || pageNo < 1 || pageSize < 1) {
            return answer("ORD-001", "uid, pageNo and pageSize are required");
        }
        List<JsonObject> mine = ordersOf(uid);
        Collections.reverse(mine);
        JsonArray orderList = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) {
            orderList.add(mine.get(i).deepCopy());
        }
        JsonObject answer = answer("ORD-000", "success");
        answer.addProperty("totalNum", String.valueOf(mine.size()));
        answer.add("orderList", orderList);
        return answer;
    }

    /** Deletes the uid's orders among the comma-separated sequenceIds; refused if none is the uid's. */
    private JsonObject deleteOrders(JsonObject request) {
        List<String> ids = Arrays.asList(text(request, "sequenceIds").split(","));
        boolean removed;
        synchronized (orders) {
            removed = orders.removeIf(order -> ids.contains(text(order, "sequenceId"))
                    && text(order, "uid").equals(text(request, "uid")));
        }
        return removed ? answer("ORD-000", "success") : answer("ORD-404", "订单不存在");
    }

    /** The uid's order of the sequenceId sent, with its details. */
    private JsonObject getOrderDetails(JsonObject request) {
        JsonObject order = requestedOrder(request);
        if (order == null) {
            return answer("ORD-404", "订单不存在");
        }
        JsonObject answer = order.deepCopy();
        answer.addProperty("result", "ORD-000");
        answer.addProperty("message", "success");
        return answer;
    }

    /**
     * The pay SDK's order string for a PEND order of the uid and the payType sent (ALIPAY: an
     * order string; WEIXIN: the JSON WeChat's PayReq is made from); refused for other orders.
     */
    private JsonObject getPayInfo(JsonObject request) {
        JsonObject order = requestedOrder(request);
        if (order == null || !request.has("uid")) {
            return answer("ORD-404", "订单不存在");
        }
        if (!"PEND".equals(text(order, "state"))) {
            return answer("ORD-409", "订单不可支付");
        }
        String seq = text(order, "sequenceId");
        String reserve;
        if ("ALIPAY".equals(text(request, "payType"))) {
            reserve = "out_trade_no=" + seq + "&total_amount=" + text(order, "price") + "&subject=" + text(order, "productName");
        } else if ("WEIXIN".equals(text(request, "payType"))) {
            JsonObject req = new JsonObject();
            req.addProperty("appid", "wx-replacement");
            req.addProperty("partnerid", "MC01");
            req.addProperty("prepayid", "prepay-" + seq);
            req.addProperty("noncestr", seq);
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("weichatPackage", "Sign=WXPay");
            req.addProperty("sign", Integer.toHexString(seq.hashCode()));
            reserve = req.toString();
        } else {
            return answer("ORD-003", "不支持的支付方式");
        }
        JsonObject answer = answer("ORD-000", "success");
        answer.addProperty("reserve", reserve);
        return answer;
    }

    /** Unsubscribes the uid's paid VIP: its PAID member orders become REFUND; refused without one. */
    private JsonObject vipRefund(JsonObject request) {
        boolean refunded = false;
        for (JsonObject order : ordersOf(number(request, "uid"))) {
            if ("MEMBER".equals(text(order, "businessType")) && "PAID".equals(text(order, "state"))) {
                order.addProperty("state", "REFUND");
                refunded = true;
            }
        }
        return refunded ? answer("ORD-000", "退订成功") : answer("ORD-400", "未订购会员");
    }

    /** ORD-000 when the uid has a PAID member order, else ORD-400. */
    private JsonObject authenticateVip(JsonObject request) {
        return paidOrdersOf(number(request, "uid"), "MEMBER").isEmpty() ? answer("ORD-400", "非会员") : answer("ORD-000", "会员");
    }

    /** The programme sets of vod-seed.json other than programSetId, as recommendations. */
    private JsonObject recommendations(String programSetId) {
        JsonArray resultList = new JsonArray();
        for (JsonElement element : programSets) {
            JsonObject set = element.getAsJsonObject();
            if (!text(set, "id").equals(programSetId)) {
                JsonObject info = new JsonObject();
                info.addProperty("programSeriesId", text(set, "id"));
                info.addProperty("programSeriesName", text(set, "name"));
                JsonObject content = new JsonObject();
                content.addProperty("contentType", "vod");
                content.add("contentInfo", info);
                JsonArray contents = new JsonArray();
                contents.add(content);
                JsonObject entry = new JsonObject();
                entry.add("content", contents);
                resultList.add(entry);
            }
        }
        JsonObject answer = answer("ORD-000", "success");
        answer.add("resultList", resultList);
        return answer;
    }

    /** PAY-000 when the order of orderNo and merchantCode is PAID, else why it is not. */
    private JsonObject getOrderStatus(JsonObject request) {
        JsonObject order = order(text(request, "orderNo"));
        if (order == null || !text(order, "merchantCode").equals(text(request, "merchantCode"))) {
            return answer("PAY-404", "订单不存在");
        }
        return "PAID".equals(text(order, "state")) ? answer("PAY-000", "支付成功") : answer("PAY-402", "订单未支付");
    }

    /** A phone-bill payment of a PEND order to the phone sent: an SMS code is sent to it. */
    private JsonObject createPhoneOrder(JsonObject request) {
        JsonObject order = order(text(request, "orderNo"));
        if (order == null || text(request, "phone").isEmpty()) {
            return answer("PAY-404", "订单不存在");
        }
        if (!"PEND".equals(text(order, "state"))) {
            return answer("PAY-409", "订单不可支付");
        }
        phoneCodes.put(text(order, "sequenceId"), String.format("%06d", Math.abs(text(order, "sequenceId").hashCode()) % 1000000));
        return answer("PAY-000", "验证码已发送至" + text(request, "phone"));
    }

    /** Sends the SMS code of an order's phone-bill payment again. */
    private JsonObject getPhoneCode(JsonObject request) {
        return phoneCodes.containsKey(text(request, "orderNo")) ? answer("PAY-000", "验证码已发送") : answer("PAY-404", "订单不存在");
    }

    /**
     * The phone bill's payment with the SMS code: a wrong code is refused, and the carrier refuses
     * every payment; only an order already paid answers PAY-000.
     */
    private JsonObject phonePay(JsonObject request) {
        JsonObject order = order(text(request, "orderNo"));
        String code = phoneCodes.get(text(request, "orderNo"));
        if (order == null || code == null) {
            return answer("PAY-404", "订单不存在");
        }
        if (!code.equals(text(request, "code"))) {
            return answer("PAY-403", "验证码错误");
        }
        return "PAID".equals(text(order, "state")) ? answer("PAY-000", "支付成功") : answer("PAY-401", "话费支付失败");
    }

    /** An H5 cashier session of a PEND order: its id and the cashier page's address. */
    private JsonObject createPaySession(JsonObject request) {
        JsonObject order = order(text(request, "orderNo"));
        if (order == null || !"PEND".equals(text(order, "state"))) {
            JsonObject refused = answer("PAY-409", "订单不可支付");
            refused.addProperty("detailMessage", "订单不可支付");
            return refused;
        }
        JsonObject answer = answer("PAY-000", "success");
        answer.addProperty("sessionId", "session-" + text(order, "sequenceId"));
        answer.addProperty("h5PayUrl", server.baseUrl() + "/pms-api/cashier");
        return answer;
    }

    /** The packages offered to the request's source, each with its end of validity; refused without a uid or a source. */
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
                product.addProperty("endTime", endOfValidity(product));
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
