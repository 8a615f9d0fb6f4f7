package com.zalritix.videoplus.client.core.view.play.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalritix.msg.xmpp.AbstractXmppConnection;
import com.zalritix.msg.xmpp.ComNode;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.msg.xmpp.MucMessageReceiver;
import com.zalritix.msg.xmpp.MucRoom;
import com.zalritix.msg.xmpp.XmppConnection;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.ChatEndpoints;
import stubserver.XmppServer;

import tigase.jaxmpp.core.client.xmpp.modules.vcard.VCard;

/**
 * The chat of the play screen: the square chat of a live channel with its voice
 * messages, watching together in a private room (invites, a friend's request, the members), and
 * sharing a programme with friends. The user logs in from the app's start as uid 10001, whose
 * friends the backend replacement seeds (friend-seed.json); second XMPP clients stand for the others.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final String RED = "u20002@888888_1_phone";
    private static final String MING = "u20003@888888_1_phone";

    private BackendServer server;
    private Activity main;
    private String jid;
    private final List<XmppConnection> others = new ArrayList<>();
    private final List<PlayScreen> screens = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        main = AppTestSupport.loginFromStart("13800000031");
        jid = UserInfoService.getInstance().getUserInfo().getJid();
        AppTestSupport.waitFor(() -> server.xmpp.isOnline(jid));
    }

    @After
    public void tearDown() {
        for (PlayScreen screen : screens) {
            screen.leave();
        }
        for (XmppConnection other : others) {
            other.disconnect();
        }
        AppTestSupport.stopServer(server);
    }

    /** A second user of the XMPP server, logged in; what reaches it directly is kept in got. */
    private XmppConnection other(String otherJid, List<Message> got) {
        XmppServer.registerJid(otherJid, "code-" + otherJid);
        XmppConnection other = AbstractXmppConnection.getConnection(server.xmpp.address(), 5222);
        assertTrue(other.login(otherJid, "code-" + otherJid, "888888_1_phone"));
        other.addMessageReceiver(got::add);
        others.add(other);
        return other;
    }

    /** Joins the room as the other user; the bodies said in it are kept in said. */
    private static MucRoom join(XmppConnection other, String room, String otherJid, final List<String> said) {
        MucRoom mucRoom = other.getMucRoom(room);
        mucRoom.addReceiver(new MucMessageReceiver() {
            @Override
            public void onMucMessageReceived(MucRoom r, Message message, String nick, Date date) {
                said.add(message.getBody());
            }

            @Override
            public void onOccpantComes(MucRoom r, String who, String nick) {
            }

            @Override
            public void onOccpantLeaved(MucRoom r, String who, String nick) {
            }
        });
        mucRoom.join(otherJid);
        return mucRoom;
    }

    /** Opens the play screen from the main screen; it is left at the end of the test. */
    private PlayScreen open(PlayData data, String name) {
        PlayScreen screen = PlayScreen.open(main, data, name);
        screens.add(screen);
        return screen;
    }

    private PlayScreen openLive() {
        PlayData live = new PlayData();
        live.setVideoType("live");
        live.setUuid("cctv1");
        live.setProgramId("9003");
        live.setProgramName("新闻联播");
        PlayScreen screen = open(live, "新闻联播");
        screen.waitForUrl("http://media.example/live/cctv1/live.m3u8");
        return screen;
    }

    private PlayScreen openVod() {
        PlayScreen screen = open(PlayScreen.vod("1001"), "山海情");
        AppTestSupport.waitFor(() -> screen.video().getVideoUri() != null);
        return screen;
    }

    private static <T extends Fragment> T fragment(PlayScreen screen, Class<T> type) {
        for (Fragment fragment : screen.activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts the chat list of this fragment shows, row by row. */
    private static List<String> rows(Fragment chat) {
        RecyclerView list = chat.getView().findViewById(R.id.rv_chat);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    all.append(all.length() == 0 ? "" : " ").append(text);
                }
            }
        }
        return all.toString();
    }

    private static String field(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            throw new AssertionError(json);
        }
    }

    /** Opens the square chat of a live channel and waits until the user is in its room. */
    private PlayScreen square() {
        PlayScreen screen = openLive();
        AppTestSupport.click(screen.activity.findViewById(R.id.rb_ground));
        AppTestSupport.waitFor(() -> server.xmpp.roomMembers("live-cctv1").contains(jid));
        return screen;
    }

    private static void type(PlayScreen screen, int field, String text) {
        ((EditText) screen.activity.findViewById(field)).setText(text);
    }

    @Test
    public void squareChatSendsToTheRoomShowsItsMessagesAsRowsAndDanmakuAndTheServersCount() {
        List<String> said = new CopyOnWriteArrayList<>();
        join(other(RED, new ArrayList<>()), "live-cctv1", RED, said);
        AppTestSupport.waitFor(() -> server.xmpp.roomMembers("live-cctv1").contains(RED));
        PlayScreen screen = square();
        ChatSquareFragment chat = fragment(screen, ChatSquareFragment.class);
        TextView count = chat.getView().findViewById(R.id.tv_num);
        // 小红 is in the room over XMPP only; the count is the room's.
        AppTestSupport.waitFor(() -> "在线人数：2人".equals(count.getText().toString()));
        assertTrue(server.requestsTo("/ms-facade/getOnlineNum").get(0).contains("\"roomId\":\"live-cctv1\""));

        type(screen, R.id.et_msg_s, "大家好");
        AppTestSupport.click(screen.activity.findViewById(R.id.bt_send_s));
        AppTestSupport.waitFor(() -> said.size() == 1);
        assertEquals("大家好", field(said.get(0), "content"));
        assertEquals("138****0031", field(said.get(0), "from"));
        AppTestSupport.waitFor(() -> rows(chat).size() == 1);
        assertEquals("138****0031 大家好", rows(chat).get(0));

        MucRoom room = others.get(0).getMucRoom("live-cctv1");
        room.sendMessage("{\"from\":\"小红\",\"content\":\"好看\",\"uid\":\"20002\"}");
        AppTestSupport.waitFor(() -> rows(chat).size() == 2);
        assertEquals("小红 好看", rows(chat).get(1));
        assertTrue(screen.media().mDanMu.getDrawnTexts().contains("小红:好看"));
    }

    @Test
    public void aMessageWithASensitiveWordIsRefusedAndNotSent() {
        PlayScreen screen = square();
        ChatSquareFragment chat = fragment(screen, ChatSquareFragment.class);
        List<String> said = new CopyOnWriteArrayList<>();
        join(other(RED, new ArrayList<>()), "live-cctv1", RED, said);

        type(screen, R.id.et_msg_s, "你个笨蛋");
        AppTestSupport.click(screen.activity.findViewById(R.id.bt_send_s));
        assertEquals(screen.activity.getString(R.string.chat_civilized), ShadowToast.getTextOfLatestToast());
        assertEquals("你个笨蛋", ((EditText) screen.activity.findViewById(R.id.et_msg_s)).getText().toString());
        type(screen, R.id.et_msg_s, "好的");
        AppTestSupport.click(screen.activity.findViewById(R.id.bt_send_s));
        AppTestSupport.waitFor(() -> said.size() == 1 && rows(chat).size() == 1);
        assertEquals("好的", field(said.get(0), "content"));
    }

    @Test
    public void aRecordedVoiceIsUploadedSentToTheRoomAndShownAsAVoiceRow() throws Exception {
        File audio = File.createTempFile("voice", ".amr");
        try (FileOutputStream out = new FileOutputStream(audio)) {
            out.write("#!AMR\n voice".getBytes("UTF-8"));
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("shijia_sp", Context.MODE_PRIVATE).edit()
                .putString("MICROPHONE_AUDIO", audio.getPath()).commit();
        PlayScreen screen = square();
        ChatSquareFragment chat = fragment(screen, ChatSquareFragment.class);
        List<String> said = new CopyOnWriteArrayList<>();
        join(other(RED, new ArrayList<>()), "live-cctv1", RED, said);

        AppTestSupport.click(screen.activity.findViewById(R.id.iv_sound_s));
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.ll_sound_s).getVisibility());
        View record = screen.activity.findViewById(R.id.bt_record_s);
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 10, 10, 0));

        AppTestSupport.waitFor(() -> said.size() == 1);
        String url = field(said.get(0), "video_url");
        assertEquals("1", field(said.get(0), "seconds"));
        assertEquals("#!AMR\n voice", new String(ChatEndpoints.files.get(url), "UTF-8"));
        AppTestSupport.waitFor(() -> rows(chat).size() == 1);
        assertEquals("138****0031 " + screen.activity.getString(R.string.chat_voice, 1), rows(chat).get(0));
    }

    /** Opens the invite screen from the private tab's 邀请 tip and waits for its friends. */
    private static ChatInviteActivity inviteFrom(PlayScreen screen) {
        AppTestSupport.click(screen.activity.findViewById(R.id.rb_person));
        ChatPrivateFragment chat = fragment(screen, ChatPrivateFragment.class);
        assertEquals(View.VISIBLE, chat.tvInvite.getVisibility());
        AppTestSupport.click(chat.tvInvite);
        return friendsOf(shadowOf(screen.activity).getNextStartedActivity());
    }

    private static ChatInviteActivity friendsOf(Intent intent) {
        assertEquals(ChatInviteActivity.class.getName(), intent.getComponent().getClassName());
        ChatInviteActivity invite = Robolectric.buildActivity(ChatInviteActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> invite.friendAdapter.getItemCount() == 4);
        assertEquals(View.GONE, invite.findViewById(R.id.load_result_view_no).getVisibility());
        return invite;
    }

    /** Taps the friend of this name in the invite grid. */
    private static void pick(ChatInviteActivity invite, String name) {
        RecyclerView grid = invite.findViewById(R.id.rv_friends);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                AppTestSupport.click(grid.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new AssertionError(text);
        }
    }

    @Test
    public void watchTogetherInvitesTheChosenFriendsFromTheServersListAndStartsThePrivateRoom() {
        List<Message> red = new CopyOnWriteArrayList<>();
        List<Message> ming = new CopyOnWriteArrayList<>();
        other(RED, red);
        other(MING, ming);
        PlayScreen screen = openVod();
        ChatInviteActivity invite = inviteFrom(screen);
        assertTrue(server.requestsTo("/socialservice/getFriendList").get(0).contains("\"uid\":\"10001\""));

        ((EditText) invite.findViewById(R.id.et_search)).setText("小");
        assertEquals(2, invite.friendAdapter.getItemCount());
        pick(invite, "小红");
        assertEquals(1, invite.selectedFriends.size());
        AppTestSupport.click(invite.findViewById(R.id.iv_delete));
        assertEquals(4, invite.friendAdapter.getItemCount());
        AppTestSupport.click(invite.findViewById(R.id.cb_checkbox));
        assertEquals(4, invite.selectedFriends.size());
        pick(invite, "爸爸");
        pick(invite, "奶奶");
        assertEquals(2, invite.selectedFriends.size());
        AppTestSupport.click(invite.findViewById(R.id.btn_invite));

        AppTestSupport.waitFor(() -> red.size() == 1 && ming.size() == 1 && invite.isFinishing());
        assertEquals(invite.getString(R.string.invite_suc), ShadowToast.getTextOfLatestToast());
        JSONObject sent = json(server.requestsTo("/ms-facade/sendMessage").get(0));
        assertEquals(2, sent.optJSONArray("to").length());
        assertEquals(7, red.get(0).getType());
        assertTrue(red.get(0).getSubject(), red.get(0).getSubject().startsWith("138****0031约你一起看《山海情"));
        String room = json(red.get(0).getBody()).optString("roomId");
        assertTrue(room, room.startsWith("10001-"));
        AppTestSupport.waitFor(() -> server.xmpp.roomMembers(room).contains(jid));
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.rl_private_keyboard).getVisibility());
    }

    @Test
    public void anInviteWithNoFriendChosenIsRefused() {
        ChatInviteActivity invite = inviteFrom(openVod());
        AppTestSupport.click(invite.findViewById(R.id.btn_invite));
        assertEquals(invite.getString(R.string.invite_select), ShadowToast.getTextOfLatestToast());
        assertFalse(invite.isFinishing());
        assertTrue(server.requestsTo("/ms-facade/sendMessage").isEmpty());
    }

    /** The friend asks over XMPP to watch together with the user (stype "noti"). */
    private void ask(XmppConnection friend) {
        Message message = new Message();
        ComNode from = new ComNode();
        from.setUid("20002");
        from.setNickname("小红");
        ComNode to = new ComNode();
        to.setJid(jid);
        message.setFrom(from);
        message.setTo(new ComNode[] {to});
        message.setType(7);
        message.setBody("{\"stype\":\"noti\",\"content\":\"小红想加入和你一起看\"}");
        friend.send(message);
    }

    private static Dialog waitForDialog(Dialog before) {
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFriendsRequestOpensThePrivateTabAndAcceptingSendsTheProgrammeAndRoom() throws Exception {
        List<Message> red = new CopyOnWriteArrayList<>();
        XmppConnection friend = other(RED, red);
        PlayScreen screen = openVod();

        ask(friend);
        Dialog dialog = waitForDialog(null);
        assertTrue(((RadioButton) screen.activity.findViewById(R.id.rb_person)).isChecked());
        assertEquals("小红想加入和你一起看", texts(dialog.findViewById(R.id.tv_alert_content)));
        AppTestSupport.click(dialog.findViewById(R.id.btn_alert_positive));
        assertFalse(dialog.isShowing());
        AppTestSupport.waitFor(() -> red.size() == 1);
        assertEquals(7, red.get(0).getType());
        JSONObject body = json(red.get(0).getBody());
        assertEquals("miao", body.optString("stype"));
        assertEquals("1001", body.optString("pId"));
        assertTrue(body.optString("roomId"), body.optString("roomId").startsWith("10001-"));

        ask(friend);
        Dialog second = waitForDialog(dialog);
        AppTestSupport.click(second.findViewById(R.id.btn_alert_negative));
        assertFalse(second.isShowing());

        ask(friend);
        Dialog third = waitForDialog(second);
        Thread.sleep(25500);
        AppTestSupport.waitFor(() -> !third.isShowing());
        assertEquals(1, red.size());
        assertEquals(1, server.requestsTo("/ms-facade/sendMessage").size());
    }

    @Test
    public void theMembersButtonListsEachMembersVCardAndLeavingMakesANewPrivateRoom() {
        XmppConnection friend = other(RED, new ArrayList<>());
        VCard card = new VCard();
        card.setNickName("小红");
        card.setPhotoType("URL");
        card.setPhotoVal("");
        try {
            friend.getvCardManager().publish(card);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        PlayData data = PlayScreen.vod("1001");
        data.setRoomId("10001-777");
        PlayScreen screen = open(data, "山海情");
        AppTestSupport.waitFor(() -> server.xmpp.roomMembers("10001-777").contains(jid));
        join(friend, "10001-777", RED, new ArrayList<>());
        AppTestSupport.waitFor(() -> ChatPrivateFragment.getMemberCount() == 2);

        AppTestSupport.click(screen.activity.findViewById(R.id.bt_invite));
        Intent intent = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(ChatRoomMemberActivity.class.getName(), intent.getComponent().getClassName());
        ChatRoomMemberActivity members = Robolectric.buildActivity(ChatRoomMemberActivity.class, intent).setup().get();
        List<String> names = new ArrayList<>();
        for (FriendBean member : members.adapter.data) {
            names.add(member.getFaceImg().equals("add") ? "+" : member.getNickName());
        }
        assertEquals(Arrays.asList("138****0031", "小红", "+"), names);

        AppTestSupport.click(members.findViewById(R.id.bt_leave));
        assertTrue(members.isFinishing());
        AppTestSupport.waitFor(() -> !server.xmpp.roomMembers("10001-777").contains(jid));
        ChatPrivateFragment fresh = fragment(screen, ChatPrivateFragment.class);
        assertTrue(fresh.roomId, fresh.roomId.startsWith("10001-") && !fresh.roomId.equals("10001-777"));
        assertEquals(View.VISIBLE, fresh.tvInvite.getVisibility());
    }

    @Test
    public void theFriendOptionOfTheShareScreenSendsTheShareToTheChosenFriends() {
        List<Message> red = new CopyOnWriteArrayList<>();
        other(RED, red);
        PlayScreen screen = openVod();
        AppTestSupport.click(screen.media().getView().findViewById(R.id.iv_share));
        Intent intent = shadowOf(screen.activity).getNextStartedActivity();
        Activity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        AppTestSupport.click(share.findViewById(R.id.tv_share_friend));
        ChatInviteActivity friends = friendsOf(shadowOf(share).getNextStartedActivity());
        AppTestSupport.click(friends.findViewById(R.id.btn_share));
        assertEquals(friends.getString(R.string.invite_select), ShadowToast.getTextOfLatestToast());

        // A friend who never signed in to messaging: the server refuses, the screen stays usable.
        pick(friends, "奶奶");
        AppTestSupport.click(friends.findViewById(R.id.btn_share));
        AppTestSupport.waitFor(() -> server.requestsTo("/ms-facade/sendMessage").size() == 1
                && !friends.loadingDialog.dialog.isShowing());
        assertTrue(friends.btnShare.isClickable());
        assertEquals(friends.getString(R.string.share), friends.btnShare.getText().toString());
        assertFalse(friends.isFinishing());

        pick(friends, "奶奶");
        pick(friends, "小红");
        AppTestSupport.click(friends.findViewById(R.id.btn_share));

        AppTestSupport.waitFor(() -> red.size() == 1 && friends.isFinishing());
        assertEquals(6, red.get(0).getType());
        assertTrue(red.get(0).getSubject(), red.get(0).getSubject().startsWith("138****0031给你分享了《山海情"));
        assertEquals("1001", json(red.get(0).getBody()).optString("pId"));
        assertEquals(1, json(server.requestsTo("/ms-facade/sendMessage").get(1)).optJSONArray("to").length());
    }
}
