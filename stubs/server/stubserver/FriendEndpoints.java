package stubserver;

import static stubserver.BackendServer.number;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The social server's friend endpoints (BIMS_SOCIAL_ADDR) and the user centre's friend reads
 * (BIMS_MOBILE_MYLOOKCENTER), plus the multiscreen server's QR code (BIMS_MULTISCREEN). State, in
 * memory, seeded from friend-seed.json: the people known to the social server (the seeded ones and
 * every signed-in user), the friendships with each side's remark and record sharing (authorType 0
 * open, 1 closed), the contacts last uploaded, the SMS invites and the QR images made. What a
 * friend watches and their records are their history and favourites kept by PlayEndpoints.
 */
public final class FriendEndpoints {
    /** The endpoints of the server installed last, which the tests read. */
    private static volatile FriendEndpoints current;

    private final JsonObject seed = BackendServer.readSeed("friend-seed.json");
    private final Map<Long, JsonObject> people = new ConcurrentHashMap<>();
    /** uid -> friend uid -> {nickName (the uid's remark), authorType (the uid's sharing)}. */
    private final Map<Long, Map<Long, JsonObject>> friends = new ConcurrentHashMap<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    public final List<JsonObject> invites = new ArrayList<>();
    /** The QR images made, PNG bytes by address. */
    public final Map<String, byte[]> qrImages = new ConcurrentHashMap<>();
    private BackendServer server;

    public static void install(BackendServer server) {
        final FriendEndpoints endpoints = new FriendEndpoints();
        endpoints.server = server;
        current = endpoints;
        for (JsonElement person : endpoints.seed.getAsJsonArray("people")) {
            endpoints.people.put(person.getAsJsonObject().get("uid").getAsLong(), person.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> entry : endpoints.seed.getAsJsonObject("friends").entrySet()) {
            for (JsonElement friend : entry.getValue().getAsJsonArray()) {
                endpoints.befriend(Long.parseLong(entry.getKey()), friend.getAsLong(), "");
            }
        }
        server.register("getFriendList", endpoints::getFriendList);
        server.register("getFriendWatching", endpoints::getFriendWatching);
        server.register("searchFriend", endpoints::searchFriend);
        server.register("addFriend", endpoints::addFriend);
        server.register("deleteFrind", endpoints::deleteFrind);
        server.register("updataUserContacts", endpoints::updataUserContacts);
        server.register("getRecMenu", endpoints::getRecMenu);
        server.register("inviteFriend", endpoints::inviteFriend);
        server.register("setAuthorType", endpoints::setAuthorType);
        server.register("setFriRemark", endpoints::setFriRemark);
        server.register("getFriendInfo", endpoints::getFriendInfo);
        server.register("makeQRCode", endpoints::makeQRCode);
    }

    public static FriendEndpoints current() {
        return current;
    }

    /** Whether the two users are friends now. */
    public boolean areFriends(long uid, long friendUid) {
        return friends.getOrDefault(uid, new ConcurrentHashMap<>()).containsKey(friendUid);
    }

    /** uid's side of the friendship with friendUid ({nickName, authorType}), or null. */
    public JsonObject relation(long uid, long friendUid) {
        return friends.getOrDefault(uid, new ConcurrentHashMap<>()).get(friendUid);
    }

    /** A seeded person or a signed-in user of the user centre, or null. */
    private JsonObject person(long uid) {
        JsonObject person = people.get(uid);
        return person != null ? person : LoginEndpoints.userOf(uid);
    }

    /** The person using this phone: a seeded one or a signed-in user (uids from 10001 up). */
    private JsonObject personByPhone(String phoneNo) {
        for (JsonObject person : people.values()) {
            if (phoneNo.equals(text(person, "phoneNo"))) {
                return person;
            }
        }
        for (long uid = 10001; LoginEndpoints.userOf(uid) != null; uid++) {
            if (phoneNo.equals(text(LoginEndpoints.userOf(uid), "phoneNo"))) {
                return LoginEndpoints.userOf(uid);
            }
        }
        return null;
    }

    private void befriend(long uid, long friendUid, String remark) {
        JsonObject mine = new JsonObject();
        mine.addProperty("nickName", remark);
        mine.addProperty("authorType", 0);
        friends.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(friendUid, mine);
        JsonObject theirs = new JsonObject();
        theirs.addProperty("nickName", "");
        theirs.addProperty("authorType", 0);
        friends.computeIfAbsent(friendUid, k -> new ConcurrentHashMap<>()).putIfAbsent(uid, theirs);
    }

    /** The user's friends, each with the user's remark (else the friend's nickname) and both sides' record sharing. */
    private JsonElement getFriendList(JsonObject request) {
        long uid = number(request, "uid");
        if (uid < 0) {
            return BackendServer.result(1, "uid is required", null);
        }
        JsonArray users = new JsonArray();
        for (Map.Entry<Long, JsonObject> entry : friends.getOrDefault(uid, new ConcurrentHashMap<>()).entrySet()) {
            JsonObject person = person(entry.getKey());
            if (person == null) {
                continue;
            }
            JsonObject friend = new JsonObject();
            friend.addProperty("uid", entry.getKey());
            friend.addProperty("name", text(person, "nickName"));
            String remark = text(entry.getValue(), "nickName");
            friend.addProperty("nickName", remark.isEmpty() ? text(person, "nickName") : remark);
            friend.addProperty("phoneNo", text(person, "phoneNo"));
            friend.addProperty("faceImg", text(person, "faceImg"));
            friend.addProperty("jid", person.has("jid") ? text(person, "jid") : "");
            friend.addProperty("friendAuthorType", entry.getValue().get("authorType").getAsInt());
            friend.addProperty("authorType", relation(entry.getKey(), uid).get("authorType").getAsInt());
            users.add(friend);
        }
        JsonObject answer = BackendServer.result(0, "success", null);
        answer.add("users", users);
        return answer;
    }

    /** What those of oprUids who are the user's friends watch now: the latest record of their history. */
    private JsonElement getFriendWatching(JsonObject request) {
        long uid = number(request, "uid");
        JsonArray data = new JsonArray();
        for (String oprUid : text(request, "oprUids").split(",")) {
            List<JsonObject> watched = newestFirst(PlayEndpoints.historyListOf(Long.parseLong(oprUid.trim())));
            if (!watched.isEmpty() && areFriends(uid, Long.parseLong(oprUid.trim()))) {
                JsonObject entry = watched.get(0).deepCopy();
                entry.addProperty("uid", Long.parseLong(oprUid.trim()));
                data.add(entry);
            }
        }
        return BackendServer.result(0, "success", data);
    }

    /** The user of this phone (uid, nickName, phoneNo, faceImg) as data; code 1 for none. */
    private JsonElement searchFriend(JsonObject request) {
        JsonObject person = personByPhone(text(request, "phoneNo"));
        if (person == null) {
            return BackendServer.result(1, "用户不存在", null);
        }
        JsonObject user = new JsonObject();
        user.add("uid", person.get("uid"));
        user.addProperty("nickName", text(person, "nickName"));
        user.addProperty("phoneNo", text(person, "phoneNo"));
        user.addProperty("faceImg", text(person, "faceImg"));
        return BackendServer.result(0, "success", user);
    }

    /** Makes the two friends, the user's remark the nickName sent; refused for unknown or existing. */
    private JsonElement addFriend(JsonObject request) {
        long uid = number(request, "uid");
        long friendUid = number(request, "friendUid");
        if (person(uid) == null || person(friendUid) == null || uid == friendUid) {
            return BackendServer.result(1, "用户不存在", null);
        }
        if (areFriends(uid, friendUid)) {
            return BackendServer.result(1, "对方已经是您的好友", null);
        }
        befriend(uid, friendUid, text(request, "nickName"));
        return BackendServer.result(0, "success", null);
    }

    /** Ends the friendship on both sides; refused when they are not friends. */
    private JsonElement deleteFrind(JsonObject request) {
        long uid = number(request, "uid");
        long friendUid = number(request, "friendUid");
        if (!areFriends(uid, friendUid)) {
            return BackendServer.result(1, "删除好友失败", null);
        }
        friends.get(uid).remove(friendUid);
        friends.getOrDefault(friendUid, new ConcurrentHashMap<>()).remove(uid);
        return BackendServer.result(0, "success", null);
    }

    /**
     * Keeps the phone's contacts (the body, a JSON array as a string; the uid rides in the query,
     * which this stand-in does not see, so the last upload serves the next getRecMenu).
     */
    private JsonElement updataUserContacts(JsonObject request) {
        JsonElement body = request.get("body");
        if (body == null || !body.isJsonPrimitive()) {
            return BackendServer.result(1, "contacts are required", null);
        }
        synchronized (contacts) {
            contacts.clear();
            for (JsonElement contact : JsonParser.parseString(body.getAsString()).getAsJsonArray()) {
                contacts.add(contact.getAsJsonObject());
            }
        }
        return BackendServer.result(0, "success", null);
    }

    /** The uploaded contacts who use the app (type 1, with their uid); code "0". */
    private JsonElement getRecMenu(JsonObject request) {
        long uid = number(request, "uid");
        JsonArray result = new JsonArray();
        synchronized (contacts) {
            for (JsonObject contact : contacts) {
                JsonObject person = personByPhone(text(contact, "phoneNo"));
                if (person != null && person.get("uid").getAsLong() != uid) {
                    JsonObject rec = new JsonObject();
                    rec.addProperty("phoneNo", text(contact, "phoneNo"));
                    rec.add("userId", person.get("uid"));
                    rec.addProperty("type", 1);
                    result.add(rec);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("message", "success");
        answer.add("result", result);
        return answer;
    }

    /** Records an SMS invite of a phone by the user. */
    private JsonElement inviteFriend(JsonObject request) {
        if (number(request, "uid") < 0 || text(request, "phoneNo").isEmpty()) {
            return BackendServer.result(1, "uid and phoneNo are required", null);
        }
        synchronized (invites) {
            invites.add(request.deepCopy());
        }
        return BackendServer.result(0, "success", null);
    }

    /** Whether the friend may see the user's records (0 open, 1 closed). */
    private JsonElement setAuthorType(JsonObject request) {
        JsonObject relation = relation(number(request, "uid"), number(request, "friendUid"));
        long authorType = number(request, "authorType");
        if (relation == null || (authorType != 0 && authorType != 1)) {
            return BackendServer.result(1, "设置失败", null);
        }
        relation.addProperty("authorType", authorType);
        return BackendServer.result(0, "success", null);
    }

    /** The user's remark of the friend. */
    private JsonElement setFriRemark(JsonObject request) {
        JsonObject relation = relation(number(request, "uid"), number(request, "friendUid"));
        if (relation == null) {
            return BackendServer.result(1, "对方不是您的好友", null);
        }
        relation.addProperty("nickName", text(request, "nickName"));
        return BackendServer.result(0, "success", null);
    }

    /** The user's latest history and favourites, newest first, at most pageSize of each. */
    private JsonElement getFriendInfo(JsonObject request) {
        long uid = number(request, "uid");
        int pageSize = BackendServer.count(request, "pageSize");
        JsonObject answer = BackendServer.result(0, "success", null);
        for (String kind : new String[]{"history", "collection"}) {
            List<JsonObject> all = newestFirst(kind.equals("history") ? PlayEndpoints.historyListOf(uid) : PlayEndpoints.favouritesOf(uid));
            JsonArray some = new JsonArray();
            for (int i = 0; i < all.size() && i < pageSize; i++) {
                some.add(all.get(i));
            }
            JsonObject page = BackendServer.result(0, "success", some);
            answer.add(kind, page);
        }
        return answer;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparingLong((JsonObject record) -> number(record, "dateline")).reversed());
        return records;
    }

    /**
     * A QR image of the url sent with ?userid=… (what the add-friend scan reads) for a known user, at most 1024
     * pixels a side; the message is the image's address.
     */
    private JsonElement makeQRCode(JsonObject request) {
        long uid = number(request, "userid");
        long size = number(request, "width");
        if (person(uid) == null || size <= 0 || size > 1024 || size != number(request, "height")) {
            return BackendServer.result(1, "二维码生成失败", null);
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text(request, "url") + "?userid=" + uid, BarcodeFormat.QR_CODE,
                    (int) size, (int) size);
            BufferedImage image = new BufferedImage((int) size, (int) size, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            String url = server.baseUrl() + "/qrcode/" + uid + ".png";
            qrImages.put(url, out.toByteArray());
            final byte[] png = out.toByteArray();
            server.registerRaw(uid + ".png", exchange -> BackendServer.send(exchange, 200, png, "image/png"));
            return BackendServer.result(0, url, null);
        } catch (WriterException | IOException e) {
            return BackendServer.result(1, "二维码生成失败", null);
        }
    }
}
