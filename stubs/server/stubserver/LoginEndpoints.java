package stubserver;

import static stubserver.BackendServer.number;
import static stubserver.BackendServer.text;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The user centre's sign-in endpoints (BIMS key BIMS_MOBILE_MYLOOKCENTER, path prefix
 * /user-center/). Its state, in memory and empty at install: the SMS code last issued to each
 * phone, and the users, phone users and anonymous (trial) users alike, under uids it assigns.
 * Answers use the {code, message, data} envelope, code 0 meaning OK; a user's data holds the
 * fields of the app's UserInfoBean, its VIP fields from the user's PAID VIP orders (OrderEndpoints).
 */
public final class LoginEndpoints {
    /** The endpoints of the server installed last, which codeIssuedTo reads. */
    private static volatile LoginEndpoints current;

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUid = new AtomicLong(10001);
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, Long> uidByPhone = new ConcurrentHashMap<>();

    public static void install(BackendServer server) {
        final LoginEndpoints endpoints = new LoginEndpoints();
        current = endpoints;
        server.register("getValidateCode", request -> endpoints.getValidateCode(request));
        server.register("userSuperLogin", request -> endpoints.userSuperLogin(request));
        server.register("trialLogin", request -> endpoints.trialLogin(request));
        server.register("loadUserInfo", request -> endpoints.loadUserInfo(request));
    }

    /** The kept record of the uid (live: changes to it are the server's), or null. */
    public static JsonObject userOf(long uid) {
        LoginEndpoints endpoints = current;
        return endpoints == null ? null : endpoints.users.get(uid);
    }

    /** The SMS code last issued to this phone and not yet used, or null; what a test types in. */
    public static String codeIssuedTo(String phoneNo) {
        LoginEndpoints endpoints = current;
        return endpoints == null ? null : endpoints.codes.get(phoneNo);
    }

    /** Issues a new random 6-digit code to an 11-digit phone; it replaces the one issued before. */
    private JsonObject getValidateCode(JsonObject request) {
        String phoneNo = text(request, "phoneNo");
        if (!phoneNo.matches("\\d{11}")) {
            return BackendServer.result(1, "手机号码格式错误", null);
        }
        codes.put(phoneNo, String.format("%06d", random.nextInt(1000000)));
        return BackendServer.result(0, "success", null);
    }

    /**
     * Signs in the phone of userName with the code issued to it, which is then used up. The user of
     * that phone is found or created; an anonymous uid sent along is kept as its anonyUid.
     */
    private JsonObject userSuperLogin(JsonObject request) {
        String phoneNo = text(request, "userName");
        String issued = codes.get(phoneNo);
        if (issued == null || !issued.equals(text(request, "validateCode"))) {
            return BackendServer.result(1, "验证码错误，请重新输入", null);
        }
        codes.remove(phoneNo);
        Long uid = uidByPhone.get(phoneNo);
        JsonObject user;
        if (uid == null) {
            user = newUser(false);
            user.addProperty("phoneNo", phoneNo);
            user.addProperty("nickName", phoneNo.substring(0, 3) + "****" + phoneNo.substring(7));
            uidByPhone.put(phoneNo, user.get("uid").getAsLong());
        } else {
            user = users.get(uid);
        }
        JsonObject anonymous = users.get(number(request, "uid"));
        if (anonymous != null && anonymous.get("isAnony").getAsBoolean()) {
            user.addProperty("anonyUid", anonymous.get("uid").getAsLong());
        }
        return BackendServer.result(0, "success", answerOf(user));
    }

    /** The anonymous user of the uid sent, when it is one; otherwise a new anonymous user. */
    private JsonObject trialLogin(JsonObject request) {
        JsonObject user = users.get(number(request, "uid"));
        if (user == null || !user.get("isAnony").getAsBoolean()) {
            user = newUser(true);
            user.addProperty("nickName", "游客" + user.get("uid").getAsLong());
            user.addProperty("anonyUid", user.get("uid").getAsLong());
        }
        return BackendServer.result(0, "success", answerOf(user));
    }

    /** The user of the uid sent; code 1 for a uid the server never assigned. */
    private JsonObject loadUserInfo(JsonObject request) {
        JsonObject user = users.get(number(request, "uid"));
        if (user == null) {
            return BackendServer.result(1, "用户不存在", null);
        }
        return BackendServer.result(0, "success", answerOf(user));
    }

    /**
     * A copy of the user's record: a VIP, who may not subscribe again, while the user has a PAID VIP
     * order, until the latest end of validity of those orders.
     */
    private static JsonObject answerOf(JsonObject user) {
        JsonObject answer = user.deepCopy();
        List<JsonObject> paid = OrderEndpoints.paidOrdersOf(user.get("uid").getAsLong(), "MEMBER");
        String expire = "";
        for (JsonObject order : paid) {
            expire = text(order, "endTime").compareTo(expire) > 0 ? text(order, "endTime") : expire;
        }
        answer.addProperty("isVip", !paid.isEmpty());
        answer.addProperty("vipExpireDate", expire);
        answer.addProperty("notAllowSub", !paid.isEmpty());
        return answer;
    }

    /** A new user under the next uid, kept in the state. */
    private JsonObject newUser(boolean anonymous) {
        long uid = nextUid.getAndIncrement();
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("phoneNo", "");
        user.addProperty("faceImg", "");
        user.addProperty("nickName", "");
        user.addProperty("userAuth", 0);
        user.addProperty("isAnony", anonymous);
        user.addProperty("isLogin", !anonymous);
        user.addProperty("anonyUid", 0L);
        users.put(uid, user);
        return user;
    }
}
