/*
 * Builds and parses the JSON bodies of chat and share messages sent over XMPP, and adds a few
 * vCard, room-member and keyboard helpers. Outgoing builders read the signed-in user from
 * UserInfoService: buildSendJson wraps a payload in a from/to envelope, and buildInviteJson and
 * buildMiaoJson feed it program JSON from buildProgramJson. Incoming bodies go the other way:
 * parseMessageBean reads what buildMessageJson writes, and parsePlayData reads the program keys
 * that buildProgramJson writes. Most JSON errors are printed and swallowed, which leaves callers
 * with empty, partial or null results.
 */
package com.zalritix.videoplus.client.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalritix.msg.xmpp.ComNode;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.msg.xmpp.MucRoom;
import com.zalritix.msg.xmpp.VCardManager;
import com.zalritix.videoplus.client.core.bean.chat.MessageBean;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.person.RegisterUserBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.XmppManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tigase.jaxmpp.core.client.exceptions.JaxmppException;
import tigase.jaxmpp.core.client.xmpp.modules.vcard.VCard;

public final class ChatUtils {

    /**
     * Hides the keyboard only while the input method manager reports itself active, using the
     * view's application window token and no flags.
     */
    public static void hideSoftInput(View paramView) {
        InputMethodManager localInputMethodManager =
            (InputMethodManager) paramView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (localInputMethodManager.isActive() != false) {
            IBinder localIBinder = paramView.getApplicationWindowToken();
            localInputMethodManager.hideSoftInputFromWindow(localIBinder, 0);
        }
    }

    /**
     * Plain text message: the video URL and seconds go out as empty strings, and parseMessageBean
     * reads them back as "" and 0.
     */
    public static String buildMessageJson(String text, Boolean isCaller) {
        return buildMessageJson(text, "", "", isCaller);
    }

    /**
     * Masks the middle four characters of an 11-character number, e.g. 12345678901 becomes
     * 123****8901; null or any other length is returned unchanged.
     */
    private static String maskPhone(String phone) {
        if (phone != null && phone.length() == 11) {
            return new StringBuilder(phone).replace(3, 7, "****").toString();
        }
        return phone;
    }

    /**
     * Returns the JSON text of a chat message from the current user. isCaller is unboxed, so it
     * must not be null. Only the display name is masked, and only for a caller whose nickname
     * equals their phone number. fromphone carries the number as stored, and toRegisterUserBean
     * masks it when the message is read back.
     */
    public static String buildMessageJson(String text, String videoUrl, String seconds, Boolean isCaller) {
        JSONObject jsonObject = new JSONObject();
        UserInfoBean userBean = UserInfoService.getInstance().getUserInfo();
        try {
            String nickName = userBean.getNickName();
            String phoneNo = userBean.getPhoneNo();
            if (isCaller && nickName != null && phoneNo != null && nickName.equals(phoneNo)) {
                nickName = maskPhone(nickName);
            }
            jsonObject.put("icon", userBean.getFaceImg());
            jsonObject.put("from", nickName);
            jsonObject.put("content", text);
            jsonObject.put("video_url", videoUrl);
            jsonObject.put("seconds", seconds);
            jsonObject.put("uid", userBean.getUid());
            jsonObject.put("fromphone", userBean.getPhoneNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("getSendMessage");
        sb.append(jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Reads a body written by buildMessageJson. Missing keys become empty strings or 0. seconds is
     * sent as a string and coerced to an int, so "12" gives 12 and "" gives 0. Returns null when
     * the body is not a JSON object or anything else throws.
     */
    public static MessageBean parseMessageBean(Message message) {
        MessageBean rstMsgBean = null;
        try {

            JSONObject jsObj = new JSONObject(message.getBody());
            rstMsgBean = new MessageBean(jsObj.optString("icon"), jsObj.optString("from"), jsObj.optString("content"),
                jsObj.optString("video_url"), jsObj.optInt("seconds"), jsObj.optString("uid"),
                jsObj.optString("fromphone"), false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable tr) {
        }

        return rstMsgBean;
    }

    /**
     * Invites one friend with a type 7 message whose title, summary and inner content all carry
     * the same notice text, built from the user's nickname.
     */
    public static String buildInviteJson(FriendBean friend) {

        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        // Changes the caller's object, because buildSendJson addresses only selected friends.
        friend.setSelected(true);
        List<FriendBean> beans = new ArrayList<FriendBean>();
        beans.add(friend);
        JSONObject sizesJson = new JSONObject();
        String content = user.getNickName() + "想加入和你一起看";

        try {
            // This payload is itself JSON, tagged stype noti, and goes into the envelope's content
            // field as a string.
            sizesJson.put("stype", "noti");
            sizesJson.put("content", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildSendJson(7, beans, content, sizesJson.toString(), false);
    }

    /**
     * Replies to the sender of msg with the program described by bundle, tagged stype miao, as a
     * type 7 message with an empty title.
     */
    public static String buildMiaoJson(Message msg, Bundle bundle) {

        ComNode from = msg.getFrom();
        List<FriendBean> friend = new ArrayList<FriendBean>();
        // With no sender, the envelope's to array is empty.
        if (from != null) {
            FriendBean bean = new FriendBean();
            // The sender uid must parse as a long. This line is outside any try, so a
            // NumberFormatException reaches the caller.
            bean.setUid(Long.parseLong(from.getUid()));
            bean.setNickName(from.getNickname());
            bean.setJid(from.getJid());
            bean.setSelected(true);
            friend.add(bean);

        }

        JSONObject obj = buildProgramJson(bundle);
        try {
            obj.put("stype", "miao");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildSendJson(7, friend, "", obj.toString(), false);
    }

    /**
     * Builds the envelope. from holds the current user. to holds one entry per friend whose
     * selected flag is true; null counts as not selected. type is the number as a string and title
     * is repeated as summary. content is stored as a string, so JSON passed here is nested as
     * escaped text. ext is "1" for a caller and "0" otherwise, and isCaller must not be null.
     */
    public static String buildSendJson(int msgType, List<FriendBean> recFriendList, String title, String content,
        Boolean isCaller) {
        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        JSONObject jsonObj = new JSONObject();
        JSONObject fromObj = new JSONObject();
        JSONArray recArr = new JSONArray();
        try {
            fromObj.put("uid", Long.toString(user.getUid()));
            fromObj.put("nickname", user.getNickName());
            fromObj.put("jid", user.getJid());
            fromObj.put("faceImg", user.getFaceImg());
            for (FriendBean selFriend : recFriendList) {
                if (selFriend.getSelected() != null && selFriend.getSelected()) {
                    JSONObject recJson = new JSONObject();

                    recJson.put("uid", Long.toString(selFriend.getUid()));
                    recJson.put("nickname", selFriend.getNickName());
                    recJson.put("jid", selFriend.getJid());
                    recArr.put(recJson);
                }
            }
            jsonObj.put("from", fromObj);
            jsonObj.put("to", recArr);
            jsonObj.put("type", String.valueOf(msgType));
            jsonObj.put("title", title);
            jsonObj.put("summary", title);
            jsonObj.put("content", content);
            jsonObj.put("ext", isCaller ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("getSendJson:");
        sb.append(jsonObj.toString());
        return jsonObj.toString();
    }

    /**
     * Types 6 and 7 start from buildProgramJson and add a content line naming the program in 《》
     * brackets. Types 11, 26 and 28 fill a new object with content text and file paths from
     * bundle. Any other type returns an empty object. A JSONException exits the switch through
     * break, so whatever was filled so far is returned.
     */
    public static JSONObject buildShareJson(Bundle bundle, int type) {
        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        JSONObject jsonObj = new JSONObject();
        JSONObject content;
        switch (type) {
            case 6:
                try {
                    jsonObj = buildProgramJson(bundle);
                    jsonObj.put("content", user.getNickName() + "给你分享了" + "《" + bundle.getString("programName") + "》");
                    return jsonObj;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    jsonObj = buildProgramJson(bundle);
                    jsonObj.put("content", user.getNickName() + "约你一起看" + "《" + bundle.getString("programName") + "》");
                    return jsonObj;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    content = jsonObj;
                    content.put("content", user.getNickName() + "给你分享了一段视频");
                    content.put("path", bundle.getString("path"));
                    content.put("thumbPath", bundle.getString("thumbPath"));
                    return content;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 26:
                try {
                    content = jsonObj;
                    content.put("content", user.getNickName() + "给你分享了一张图片");
                    content.put("path", bundle.getString("path"));
                    return content;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 28:
                try {
                    content = jsonObj;
                    content.put("content", user.getNickName() + "给你分享了一段视频");
                    content.put("path", bundle.getString("path"));
                    // Type 28 stores the bundle's thumbPath under filesdpath and its contentId
                    // under hotspotID.
                    content.put("filesdpath", bundle.getString("thumbPath"));
                    content.put("hotspotID", bundle.getString("contentId"));
                    return content;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        return jsonObj;
    }

    /**
     * Copies program fields from bundle under the keys parsePlayData reads. Bundle.getString gives
     * null for an absent key, and putting null into a JSONObject removes that key. Absent entries
     * are therefore left out, not written as null.
     */
    private static JSONObject buildProgramJson(Bundle bundle) {

        JSONObject proJson = new JSONObject();
        try {
            proJson.put("videoType", bundle.getString("videoType"));
            // The bundle's pID feeds both pId and programSeriesId.
            proJson.put("pId", bundle.getString("pID"));
            proJson.put("url", bundle.getString("videoPath"));
            proJson.put("programId", bundle.getString("programId"));
            proJson.put("programName", bundle.getString("programName"));
            proJson.put("channelUuid", bundle.getString("channelUuid"));
            proJson.put("startTime", bundle.getString("startTime"));
            proJson.put("endTime", bundle.getString("endTime"));
            // These three watch fields are always empty strings, and parsePlayData's optInt and
            // optLong read them back as 0.
            proJson.put("seriesNumber", "");
            proJson.put("startWatchTime", "");
            proJson.put("endWatchTime", "");
            proJson.put("businessType", bundle.getString("businessType"));
            proJson.put("roomId", bundle.getString("roomId"));
            proJson.put("programSeriesId", bundle.getString("pID"));
            proJson.put("thumPath", bundle.getString("thumPath"));
            proJson.put("directors", bundle.getString("directors"));
            proJson.put("actors", bundle.getString("actors"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return proJson;
    }

    /**
     * Joins the user's uid and the server-adjusted clock with a dash, e.g. uid 42 at 1000 ms gives
     * 42-1000.
     */
    public static String getSessionId() {

        return UserInfoService.getInstance().getUserInfo().getUid() + "-" + TimeUtils.getServerTime();
    }

    /**
     * Any failure, including a null vCard, leaves the empty string as the result.
     */
    public static String fetchNickName(String fromJid) {
        String nickName = "";
        try {
            nickName = XmppManager.getInstance().vCardManager.retrieveVCard(fromJid).getNickName();
        } catch (JaxmppException e) {
            e.printStackTrace();
        } catch (Throwable tr) {
        }
        return nickName;
    }

    /**
     * Fills the bean in the order photo, nickname, jid. When the lookup throws, the bean is
     * returned with only the fields set before the failure, so its jid is unset.
     */
    public static FriendBean fetchFriendBean(String fromJid) {
        FriendBean friend = new FriendBean();
        try {

            VCard retrieveVCard = XmppManager.getInstance().vCardManager.retrieveVCard(fromJid);
            friend.setFaceImg(retrieveVCard.getPhotoVal());
            friend.setNickName(retrieveVCard.getNickName());
            friend.setJid(fromJid);
        } catch (JaxmppException e) {
            e.printStackTrace();
        } catch (Throwable tr) {
        }
        return friend;
    }

    /**
     * Returns the list that listMember() gave when it has members. A null room, a null list or an
     * empty list gives a new empty list, so the result is never null.
     */
    public static List<String> getRoomMembers(MucRoom muchRoom) {
        List<String> memberList = new ArrayList<String>();
        if (muchRoom != null) {
            List<String> roomMembers = muchRoom.listMember();
            if (roomMembers != null && roomMembers.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("getRoomMemberList size:");
                sb.append(roomMembers.size());
                return roomMembers;
            }
        }
        return memberList;
    }

    /**
     * Gives 0 for a null room or a null member list.
     */
    public static int getRoomMemberCount(MucRoom muchRoom) {
        int count = 0;
        if (muchRoom != null) {
            List<String> memberList = muchRoom.listMember();
            if (memberList != null) {
                count = memberList.size();
            }
        }
        return count;
    }

    /**
     * Returns false for a null list or uid. Each entry needs at least one character and must not
     * start with @, or substring throws.
     */
    public static Boolean containsUid(List<String> memberList, Long uid) {
        if (memberList != null && uid != null) {
            for (String member : memberList) {
                String mbuid;

                // The uid follows a one-character prefix and ends before the "@" domain part, if any
                if (member.contains("@")) {
                    mbuid = member.substring(1, member.indexOf("@"));

                } else {
                    mbuid = member.substring(1);
                }

                // Compares decimal text exactly: uid 42 matches u42@host and u42, but not u042.
                if (mbuid.equals(Long.toString(uid))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A null message, a non-JSON body or a missing key all give an empty string.
     */
    public static String getStype(Message msg) {
        String stype = "";
        if (msg != null) {
            String msgBody = msg.getBody();
            try {
                JSONObject jsonObject = new JSONObject(msgBody);
                stype = jsonObject.optString("stype");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return stype;
    }

    /**
     * An unparsable body leaves jsonObject null, and parsePlayData turns that into an empty
     * PlayData; a null message also gives an empty one.
     */
    public static PlayData parseMessagePlayData(Message msg) {
        PlayData data = new PlayData();
        if (msg != null) {
            String msgBody = msg.getBody();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(msgBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data = parsePlayData(jsonObject);
        }
        return data;
    }

    /**
     * Live messages carry only uuId. videoType is set after the parse, so a bad body leaves both
     * fields unset.
     */
    public static PlayData parseLivePlayData(Message msg) {
        PlayData data = new PlayData();
        if (msg != null) {
            String msgBody = msg.getBody();
            try {
                JSONObject jsonObject = new JSONObject(msgBody);
                data.setUuid(jsonObject.optString("uuId"));
                data.setVideoType("live");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Reverses buildProgramJson: channelUuid becomes the uuid, and string times are coerced to
     * numbers, so "1500" gives 1500 and a missing or non-numeric value gives 0. A null object
     * yields an empty PlayData.
     */
    public static PlayData parsePlayData(JSONObject proJson) {
        PlayData data = new PlayData();
        if (proJson != null) {
            try {
                data.setVideoType(proJson.optString("videoType"));
                String pId = proJson.optString("pId");
                // Only ids starting with a digit are kept as program set ids
                if (TextUtils.isEmpty(pId) || Character.isDigit(pId.charAt(0))) {
                    // For example, 123 is kept, abc becomes an empty id, and an empty id stays
                    // empty.
                    data.setProgramSetId(pId);
                } else {
                    data.setProgramSetId("");
                }
                data.setProgramUrl(proJson.optString("url"));
                data.setProgramId(proJson.optString("programId"));
                data.setProgramName(proJson.optString("programName"));
                data.setUuid(proJson.optString("channelUuid"));
                data.setStartTime(proJson.optLong("startTime"));
                data.setEndTime(proJson.optLong("endTime"));
                data.setSeriesNumber(proJson.optInt("seriesNumber"));
                data.setStartWatchTime(proJson.optInt("startWatchTime"));
                data.setEndWatchTime(proJson.optLong("endWatchTime"));
                data.setRoomId(proJson.optString("roomId"));
                data.setBusinessType(proJson.optString("businessType"));
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable tr) {
            }
        }
        return data;
    }

    /**
     * Any non-empty video URL makes the message voice; otherwise it is text.
     */
    public static String getMessageType(MessageBean message) {
        return TextUtils.isEmpty(message.getVideourl()) ? "text" : "voice";
    }

    /**
     * Compares the message uid text with the current user's uid written in decimal; a null message
     * uid throws.
     */
    public static Boolean isSelfMessage(MessageBean message) {
        String selfUid = Long.toString(UserInfoService.getInstance().getUid());
        return message.getUid().equals(selfUid);
    }

    public static String formatMessageText(MessageBean message) {
        return message.getName() + ":" + message.getMessage();
    }

    /**
     * Converts a received message into a user bean. The phone is masked as in maskPhone, the uid
     * must parse as a long or a NumberFormatException escapes, and user auth is fixed at 0.
     */
    public static RegisterUserBean.UserInfoBean toRegisterUserBean(MessageBean message) {
        RegisterUserBean.UserInfoBean uinfo = new RegisterUserBean.UserInfoBean();
        uinfo.setPhoneNo(maskPhone(message.getFromphone()));
        uinfo.setUid(Long.parseLong(message.getUid()));
        uinfo.setFaceImg(message.getIcon());
        uinfo.setNickName(message.getName());
        uinfo.setUserAuth(0);
        return uinfo;
    }

    /**
     * Retrieves the user's current vCard, overwrites only the photo and nickname, then publishes
     * it, so its other retrieved fields go out unchanged. Any Exception is logged under the chat
     * tag and swallowed.
     */
    public static void uploadVCard() {
        try {
            UserInfoBean user = UserInfoService.getInstance().getUserInfo();
            VCardManager vCardManager = XmppManager.getInstance().vCardManager;
            VCard retrieveVCard = vCardManager.retrieveVCard(user.getJid());
            retrieveVCard.setPhotoVal(user.getFaceImg());
            retrieveVCard.setNickName(user.getNickName());
            vCardManager.publish(retrieveVCard);
        } catch (Exception e) {
            Log.e("chat", "upVCard:e:" + e.toString());
            e.printStackTrace();
        }
    }
}
