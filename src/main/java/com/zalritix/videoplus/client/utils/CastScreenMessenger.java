/*
 * Sends cast commands from the phone to the current TV device over XMPP. Each public method does
 * the same steps in order: it reads the app's current device, checks the XMPP connection and the
 * device, and calls buildMessage to set the sender and the recipient. It then writes a JSON body
 * and sends it. The static fields device, currentUser and messageBody are shared by all calls.
 * buildMessage must run before any body code that reads currentUser, because buildMessage is what
 * reloads it. Results go through the callback's onSuccess with a code: 1 means not connected, 2
 * means no device, 0 means sent with a timestamp text, and sendPlay adds -1 with a label.
 */
package com.zalritix.videoplus.client.utils;

import android.text.TextUtils;

import com.zalritix.msg.xmpp.ComNode;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.screencast.CastPlayBean;
import com.zalritix.videoplus.client.core.bean.screencast.CastResultBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.XmppManager;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CastScreenMessenger {
    private static final String TAG = CastScreenMessenger.class.getSimpleName();
    /**
     * Milliseconds of the latest album or play send; only sendAlbumCast and sendPlay set it, while
     * sendControl and both of those report it as result text.
     */
    public static long lastSendTime = 0l;
    /**
     * Reloaded from App at the start of every send method; buildMessage reads it for the recipient
     * node, so it must be set before that call.
     */
    private static FamilyDevice device;
    private static com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Set only inside buildMessage; the faceImg lookups in sendAlbumCast and sendPlay depend on
     * buildMessage having run earlier in the same call.
     */
    private static UserInfoBean currentUser;
    private static JSONObject messageBody;

    //发送弹幕
    public static void sendDanmu(String from, String content, String type, Boolean isMyself) {
        //将弹幕数据通过xmpp发送给电视端

        Message message = new Message();
        device = App.getInstance().currentDevice;
        //未连接、无设备或电视uid为空时不发送
        if (!XmppManager.getInstance().isConnected() || device == null || TextUtils.isEmpty(device.getTvUid())) {
            return;
        }

        // Must come after the device checks, because buildMessage reads device.getJid() and
        // device.getTvUid().
        message = buildMessage(message);
        message.setSubject("send danmu castScreen message");
        messageBody = new JSONObject();
        try {
            messageBody.put("from", from);
            messageBody.put("content", content);
            messageBody.put("isMyself", isMyself);
            messageBody.put("type", type);
            messageBody.put("playerType", "danmu");
            message.setBody(messageBody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No result is reported back.
        XmppManager.getInstance().sendMessage(message);
    }

    //发送云相册投屏指令
    public static void sendAlbumCast(final String playerType, String action, String url, final ResultCallback callback) {
        Message message = new Message();
        device = App.getInstance().currentDevice;
        // A missing connection is reported as code 1 through onSuccess, not as a failure callback,
        // so callers must check the code.
        if (!XmppManager.getInstance().isConnected()) {
            callback.onSuccess(new CastResultBean(1, " xmpp is not connected"));
            return;
        }

        // Album casting requires a non-empty state instead of a tvUid, because the state decides
        // stype below.
        if (device == null || TextUtils.isEmpty(device.getState())) {
            callback.onSuccess(new CastResultBean(2, "\u8bf7\u786e\u8ba4\u5df2\u7ecf\u8fde\u63a5\u7535\u89c6"));
            return;
        }
        message = buildMessage(message);
        message.setSubject("send " + playerType + " " + action + "castScreen message");
        String state = device.getState();
        // stype is "1" only for the two TOGETHER states and "2" otherwise; for example, a state of
        // "ALONE" gives "2". Here it is sent as a string, while sendPlay sends it as an int.
        String stype = "2";
        if (TextUtils.equals(state, "TOGETHER_SAME_NET") || TextUtils.equals(state, "TOGETHER_DIFF_NET")) {
            stype = "1";
        }
        // This stays 0 for any photo action outside play, rotateR and rotateL. getString(0) then
        // throws, the catch below handles it, and content stays "".
        int textResId = 0;
        if (TextUtils.equals("photo", playerType)) {
            // 云相册图片
            switch (action) {
                case "play":
                    textResId = R.string.album_cast_image;
                    break;
                case "rotateR":
                    textResId = R.string.album_cast_rotate_r;
                    break;
                case "rotateL":
                    textResId = R.string.album_cast_rotate_l;
                    break;
                default:
                    break;
            }
        } else {
            // 云相册视频
            textResId = R.string.album_cast_video;
        }
        ;
        String content = "";
        try {
            content = App.getInstance().getApplicationContext().getString(textResId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        messageBody = new JSONObject();
        try {
            // Stored before the body is built so that the same value goes into "stamp" and into
            // the code 0 result at the end.
            lastSendTime = System.currentTimeMillis();
            messageBody.put("stamp", lastSendTime);
            messageBody.put("stype", stype);
            // currentUser is non-null here only because buildMessage loaded it a few lines above.
            messageBody.put("faceImg", currentUser.getFaceImg());
            messageBody.put("content", content);
            messageBody.put("playerType", playerType);
            messageBody.put("action", action);
            messageBody.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setBody(messageBody.toString());
        XmppManager.getInstance().sendMessage(message);

        callback.onSuccess(new CastResultBean(0, lastSendTime + ""));
    }


    /**
     * watchtv(电视直播),live,replay,vod
     */
    //发送control指令
    public static void sendControl(final String type, final String programId, final String action, int datePoint, final ResultCallback callback) {

        Message message = new Message();
        device = App.getInstance().currentDevice;
        if (!XmppManager.getInstance().isConnected()) {
            callback.onSuccess(new CastResultBean(1, " xmpp is not connected"));
            return;
        }

        // Assumes a current device is set; only an empty tvUid is reported as code 2.
        if (TextUtils.isEmpty(device.getTvUid())) {
            callback.onSuccess(new CastResultBean(2, "\u8bf7\u786e\u8ba4\u5df2\u7ecf\u8fde\u63a5\u7535\u89c6"));
            return;
        }
        message = buildMessage(message);
        messageBody = new JSONObject();
        try {
            // Maps vod to onDemand, live and replay to liveReplay, and watchtv to watchTV; any
            // other type sends no playerType at all.
            switch (type) {
                case "vod":
                    messageBody.put("playerType", "onDemand");
                    break;
                case "live":
                case "replay":
                    messageBody.put("playerType", "liveReplay");
                    break;
                case "watchtv":
                    messageBody.put("playerType", "watchTV");
                    break;
                default:
                    break;
            }
            messageBody.put("action", action);
            messageBody.put("programId", programId);
            // Only a seek action carries datePoint; for other actions the argument is ignored.
            if (action.equals("seek")) {
                messageBody.put("datePoint", datePoint);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setBody(messageBody.toString());
        XmppManager.getInstance().sendMessage(message);
        // Reports the lastSendTime of an earlier album or play send, or 0 if none has happened,
        // because this method never updates it.
        callback.onSuccess(new CastResultBean(0, lastSendTime + ""));

    }

    //发送play指令
    public static void sendPlay(CastPlayBean castPlayBean, final ResultCallback callback) {

        Message message = new Message();
        message.setSubject("send program play castscreen message");
        device = App.getInstance().currentDevice;
        //xmpp未连接
        if (!XmppManager.getInstance().isConnected()) {
            callback.onSuccess(new CastResultBean(1, " xmpp is not connected"));
            return;
        }

        //设备信息为空
        if (TextUtils.isEmpty(device.getTvUid())) {
            callback.onSuccess(new CastResultBean(2, App.context.getString(R.string.castscreen_no_device)));
            return;
        }
        message = buildMessage(message);

        // This local map hides the shared messageBody field and is serialized with Gson instead of
        // JSONObject.
        Map<String, Object> messageBody = new HashMap<>();

        String deviceState = device.getState();
        int stype = 2;
        if (TextUtils.equals(deviceState, "TOGETHER_SAME_NET")
                || TextUtils.equals(deviceState, "TOGETHER_DIFF_NET")) {
            stype = 1;
        }

        lastSendTime = System.currentTimeMillis();
        messageBody.put("stamp", lastSendTime);
        messageBody.put("stype", stype);
        // TextUtils.isEmpty is true for both null and "", so either case is sent as "".
        if (TextUtils.isEmpty(currentUser.getFaceImg())) {
            messageBody.put("faceImg", "");
        } else {
            messageBody.put("faceImg", currentUser.getFaceImg());
        }
        messageBody.put("content", castPlayBean.getProgramName());
        messageBody.put("action", "play");
        messageBody.put("programId", castPlayBean.getProgramId());
        // haveDanmu is sent as the strings "true" and "false", not as a boolean.
        if (castPlayBean.isHaveDanmu()) {
            messageBody.put("haveDanmu", "true");
        } else {
            messageBody.put("haveDanmu", "false");
        }

        messageBody.put("datePoint", castPlayBean.getDatePoint());
        messageBody.put("startTime", castPlayBean.getStartTime());
        // vod sends the series id as programSeriesId. Other types send it as assortId, together
        // with liveTag: 1 for live, 2 for replay and 3 for watchtv.
        if (TextUtils.equals("vod", castPlayBean.getPlayerType())) {
            messageBody.put("programSeriesId", castPlayBean.getProgramSeriesId());
            messageBody.put("playerType", "onDemand");
        } else {
            switch (castPlayBean.getPlayerType()) {
                case "live":
                    messageBody.put("liveTag", 1);
                    messageBody.put("playerType", "liveReplay");
                    break;
                case "replay":
                    messageBody.put("liveTag", 2);
                    messageBody.put("playerType", "liveReplay");
                    break;
                case "watchtv":
                    messageBody.put("liveTag", 3);
                    messageBody.put("playerType", "watchTV");
                    break;
                default:
                    break;
            }
            messageBody.put("assortId", castPlayBean.getProgramSeriesId());
            messageBody.put("progName", castPlayBean.getProgramName());
            messageBody.put("uuId", castPlayBean.getUuId());
            messageBody.put("catgId", castPlayBean.getCatgId());
            messageBody.put("endTime", castPlayBean.getEndTime());
        }

        message.setBody(gson.toJson(messageBody));

        XmppManager.getInstance().sendMessage(message);
        // The callback runs twice on success: first with code 0 and the timestamp, then with code
        // -1 and a display label.
        callback.onSuccess(new CastResultBean(0, lastSendTime + ""));

        String label = App.context.getString(R.string.castscreen_ontv) + device.getOwnerNickName() + App.context.getString(R.string.family);
        // A count suffix is added only when there are several devices and the owner nickname
        // equals the raw nickname; for example, num 3 appends "(3)".
        if (device.getNum() > 1 && TextUtils.equals(device.getOwnerNickName(), device.getRawNickName())) {
            label += "(" + device.getNum() + ")";
        }
        callback.onSuccess(new CastResultBean(-1, label));


    }


    /**
     * Reloads currentUser and fills the given message in place. The sender is the user's jid,
     * nickname and uid as text. The recipient is a single-element array holding the TV node. It
     * then returns the same object. device must already be non-null.
     */
    private static Message buildMessage(Message message) {
        currentUser = UserInfoService.getInstance().getUserInfo();
        ComNode comNodeFrom = new ComNode();
        comNodeFrom.setJid(currentUser.getJid());
        String nickName = currentUser.getNickName();
        comNodeFrom.setNickname(nickName);
        comNodeFrom.setUid(currentUser.getUid() + "");
        message.setFrom(comNodeFrom);
        //to
        ComNode[] comNodes = new ComNode[1];
        ComNode comNodeTo = new ComNode();
        comNodeTo.setJid(device.getJid());
        comNodeTo.setNickname(device.getRawNickName());
        comNodeTo.setUid(device.getTvUid());
        comNodes[0] = comNodeTo;
        message.setTo(comNodes);
        message.setType(9);
        return message;

    }
}
