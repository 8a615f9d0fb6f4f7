package com.zalritix.videoplus.client.core.view.person.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalritix.msg.xmpp.AbstractXmppConnection;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.msg.xmpp.XmppConnection;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.user.FriendService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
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
import stubserver.FriendEndpoints;
import stubserver.XmppServer;

/**
 * The friend screens, from a user logged in through the app's start, opened from the 我的 tab.
 * The server knows the user's seeded friends 爸爸 (20001, watching 山海情 on his TV), 小红, 小明, 奶奶 and a
 * second user 小李 (20005, 13900020005) who is not a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest {
    private static final String PHONE = "13800000031";
    private BackendServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        main = AppTestSupport.loginFromStart(PHONE);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private long me() {
        return UserInfoService.getInstance().getUid();
    }

    /** The friend list as the 我的 tab's friends entry opens it, once its friends are shown. */
    private FriendListActivity openFriendList() {
        FriendListActivity list = (FriendListActivity) AppTestSupport.openFromPersonTab(main, R.id.person_friends);
        RecyclerView rv = list.findViewById(R.id.rv_feir);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0
                && !server.requestsTo("/user-center/getFriendWatching").isEmpty()
                && FriendService.getInstance().friendWatchingMap.containsKey("20001"));
        rv.getAdapter().notifyDataSetChanged();
        layout(rv);
        return list;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The friend list's row of this friend. */
    private static View row(FriendListActivity list, String name) {
        RecyclerView rv = list.findViewById(R.id.rv_feir);
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.item_friend_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static Activity followFrom(Activity from) {
        Activity next = AppTestSupport.follow(from);
        assertNotNull(next);
        return next;
    }

    private AddFriendActivity openAddFriend(FriendListActivity list) {
        AppTestSupport.click(list.findViewById(R.id.toolbar_title_layout_right_iv));
        return (AddFriendActivity) followFrom(list);
    }

    private void search(AddFriendActivity add, String phone) {
        ((EditText) add.findViewById(R.id.et_frisearch)).setText(phone);
        AppTestSupport.click(add.findViewById(R.id.btn_search));
    }

    @Test
    public void theListShowsFriendsAndWhatTheyWatchFiltersAsksToJoinAndOpens() throws Exception {
        FriendListActivity list = openFriendList();
        RecyclerView rv = list.findViewById(R.id.rv_feir);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(server.requestsTo("/socialservice/getFriendList").get(0).contains("\"uid\":\"" + me() + "\""));
        assertEquals("山海情 第2集", ((TextView) row(list, "爸爸").findViewById(R.id.item_friend_watching)).getText().toString());
        assertEquals(View.GONE, row(list, "小明").findViewById(R.id.item_friend_join).getVisibility());

        ((EditText) list.findViewById(R.id.et_frisearch)).setText("小红");
        assertEquals(1, rv.getAdapter().getItemCount());
        AppTestSupport.click(row(list, "小红"));
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(FriendInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(20002, ((FriendBean) info.getSerializableExtra("friend")).getUid());
        EventBus.getDefault().post(new MessageEvent(1018));
        AppTestSupport.waitFor(() -> server.requestsTo("/user-center/getFriendWatching").size() == 2);
        assertEquals(1, rv.getAdapter().getItemCount());
        ((EditText) list.findViewById(R.id.et_frisearch)).setText("");
        assertEquals(4, rv.getAdapter().getItemCount());

        AppTestSupport.waitFor(() -> server.xmpp.isOnline(UserInfoService.getInstance().getUserInfo().getJid()));
        XmppServer.registerJid("u20001@888888_1_phone", "c20001");
        XmppConnection dad = AbstractXmppConnection.getConnection(server.xmpp.address(), 5222);
        List<Message> got = new CopyOnWriteArrayList<>();
        dad.addMessageReceiver(got::add);
        assertTrue(dad.login("u20001@888888_1_phone", "c20001", "888888_1_phone"));
        AppTestSupport.click(row(list, "爸爸").findViewById(R.id.item_friend_join));
        AppTestSupport.waitFor(() -> !got.isEmpty());
        assertEquals(7, got.get(0).getType());
        assertTrue(got.get(0).getSubject().contains("想加入和你一起看"));
        dad.disconnect();

        AppTestSupport.click(row(list, "爸爸").findViewById(R.id.item_friend_play));
        Intent play = shadowOf(list).getNextStartedActivity();
        assertTrue(play.getComponent().getClassName().endsWith("PlayDetailActivity"));
    }

    @Test
    public void aUserFoundByPhoneIsAddedAndTheListShowsTheNewFriend() {
        FriendListActivity list = openFriendList();
        AddFriendActivity add = openAddFriend(list);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_opencontact).getVisibility());
        search(add, "13900020005");
        AppTestSupport.waitFor(add::isFinishing);
        FriendDetailActivity detail = (FriendDetailActivity) followFrom(add);
        assertEquals("小李", ((TextView) detail.findViewById(R.id.tv_friNick)).getText().toString());
        assertEquals("加为好友", ((TextView) detail.findViewById(R.id.btn_cancle)).getText().toString());
        AppTestSupport.click(detail.findViewById(R.id.btn_cancle));
        AppTestSupport.waitFor(detail::isFinishing);
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        assertTrue(FriendEndpoints.current().areFriends(me(), 20005));
        RecyclerView rv = list.findViewById(R.id.rv_feir);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        assertNotNull(row(list, "小李"));
    }

    @Test
    public void anEmptyAWrongTheOwnAndAFriendsPhoneAreRefused() {
        AddFriendActivity add = openAddFriend(openFriendList());
        search(add, "");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        search(add, "12345");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        search(add, PHONE);
        assertEquals("不能添加自己为好友", ShadowToast.getTextOfLatestToast());
        search(add, "13900020001");
        assertEquals("对方已经是您的好友", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("/user-center/searchFriend").isEmpty());

        search(add, "13900029999");
        LoadResultView result = add.findViewById(R.id.lrv_friend);
        AppTestSupport.waitFor(() -> result.state == 2);
        assertEquals("没有找到相关好友", ((TextView) result.getChildAt(2)).getText().toString());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** The device's contacts: Lily (小李) uses the app, 王芳 and Wang do not. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID});
            cursor.addRow(new Object[]{"王芳", "137 0000 0098", 0L, 3L});
            cursor.addRow(new Object[]{"Lily", "139 0002 0005", 0L, 1L});
            cursor.addRow(new Object[]{"Wang", "137-0000-0099", 0L, 2L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The recommended friends' row of this contact, as the list draws it. */
    private static View contactRow(AddFriendActivity add, String name) {
        ListView lv = add.findViewById(R.id.lv_contacts_list);
        android.widget.ListAdapter adapter = lv.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
            TextView nameView = row.findViewById(R.id.item_rec_name);
            if (nameView != null && name.equals(nameView.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no contact " + name);
    }

    @Test
    public void contactsAreUploadedTheirUsersAddedAndTheOthersInvitedBySms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        FriendListActivity list = openFriendList();
        AddFriendActivity add = openAddFriend(list);
        ListView lv = add.findViewById(R.id.lv_contacts_list);
        AppTestSupport.waitFor(() -> !server.requestsTo("/socialservice/getRecMenu").isEmpty()
                && lv.getAdapter().getCount() == 4);
        assertTrue(server.requestsTo("/socialservice/updataUserContacts").get(0).contains("13700000099"));
        TextView letter = contactRow(add, "Lily").findViewById(R.id.item_rec_letter);
        assertEquals("L", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());

        TextView addButton = contactRow(add, "Lily").findViewById(R.id.item_rec_action);
        assertEquals("加为好友", addButton.getText().toString());
        AppTestSupport.click(addButton);
        AppTestSupport.waitFor(() -> FriendEndpoints.current().areFriends(me(), 20005));
        AppTestSupport.waitFor(() -> lv.getAdapter().getCount() == 3);

        TextView invite = contactRow(add, "Wang").findViewById(R.id.item_rec_action);
        assertEquals("邀请", invite.getText().toString());
        AppTestSupport.click(invite);
        Intent sms = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13700000099", sms.getData().toString());
        assertTrue(sms.getStringExtra("sms_body").endsWith(server.baseUrl() + "/apk/client.apk"));
        AppTestSupport.waitFor(() -> !FriendEndpoints.current().invites.isEmpty());
        assertEquals("13700000099", FriendEndpoints.current().invites.get(0).get("phoneNo").getAsString());
    }

    @Test
    public void aChineseContactGroupsUnderItsLetterAndTypingPinyinFindsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddFriendActivity add = openAddFriend(openFriendList());
        ListView lv = add.findViewById(R.id.lv_contacts_list);
        AppTestSupport.waitFor(() -> !server.requestsTo("/socialservice/getRecMenu").isEmpty()
                && lv.getAdapter().getCount() == 4);
        String[] rows = new String[3];
        for (int i = 0; i < rows.length; i++) {
            View row = lv.getAdapter().getView(i + 1, null, lv);
            TextView letter = row.findViewById(R.id.item_rec_letter);
            rows[i] = (letter.getVisibility() == View.VISIBLE ? letter.getText() + " " : "")
                    + ((TextView) row.findViewById(R.id.item_rec_name)).getText();
        }
        assertEquals("[L Lily, W 王芳, Wang]", java.util.Arrays.toString(rows));

        ((EditText) add.findViewById(R.id.et_frisearch)).setText("wang");
        assertEquals(3, lv.getAdapter().getCount());
        assertNotNull(contactRow(add, "王芳"));
    }

    @Test
    public void scanningAnotherUsersQrCodeAddsThatUser() throws Exception {
        AddFriendActivity add = openAddFriend(openFriendList());
        BitMatrix matrix = new QRCodeWriter().encode(server.baseUrl() + "/ms-facade/ms_make_qr_code?userid=20005",
                BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "CAMERA_FRAME", file.getPath());

        AppTestSupport.click(add.findViewById(R.id.toolbar_title_layout_right_iv));
        assertTrue(followFrom(add).isFinishing());
        AppTestSupport.waitFor(() -> FriendEndpoints.current().areFriends(me(), 20005) && add.isFinishing());
    }

    /** The profile of 爸爸, opened from the friend list. */
    private FriendInfoActivity openDad(FriendListActivity list) {
        AppTestSupport.click(row(list, "爸爸"));
        FriendInfoActivity info = (FriendInfoActivity) followFrom(list);
        RecyclerView history = info.findViewById(R.id.rv_friHistory_list);
        AppTestSupport.waitFor(() -> history.getAdapter() != null);
        return info;
    }

    /** What 爸爸's phone tells the user centre when he watches 流浪地球, as the play screen does. */
    private void dadWatches() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/user-center/addUserWatched").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"uid\":\"20001\",\"deviceType\":\"MOBILE\",\"businessType\":\"vod\",\"playType\":\"vod\","
                    + "\"objectId\":\"1002\",\"objectName\":\"流浪地球\",\"lastProgramId\":\"100201\",\"lastProgramName\":\"流浪地球\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void theProfileShowsRecordsOpensThemTogglesSharingAndDeletes() throws Exception {
        dadWatches();
        FriendListActivity list = openFriendList();
        FriendInfoActivity info = openDad(list);
        RecyclerView history = info.findViewById(R.id.rv_friHistory_list);
        RecyclerView collection = info.findViewById(R.id.rv_friCollect_list);
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals(1, collection.getAdapter().getItemCount());
        assertEquals("流浪地球", ((TextView) info.findViewById(R.id.tv_isWatching)).getText().toString());
        layout(history);
        assertEquals("流浪地球", ((TextView) history.getChildAt(0).findViewById(R.id.item_behavior_name)).getText().toString());
        AppTestSupport.click(history.getChildAt(0));
        assertTrue(shadowOf(info).getNextStartedActivity().getComponent().getClassName().endsWith("PlayDetailActivity"));
        AppTestSupport.click(info.findViewById(R.id.tv_friHistory));
        HistoryActivity all = (HistoryActivity) followFrom(info);
        AppTestSupport.waitFor(() -> all.historyList.size() == 3);

        // The toggle reloads the list; its answer is shown (and the watching asked) before the delete.
        int asked = server.requestsTo("/user-center/getFriendWatching").size();
        AppTestSupport.click(info.findViewById(R.id.togBtn_setting));
        AppTestSupport.waitFor(() -> FriendEndpoints.current().relation(me(), 20001).get("authorType").getAsInt() == 1
                && server.requestsTo("/user-center/getFriendWatching").size() > asked);

        AppTestSupport.click(info.findViewById(R.id.btn_cancle));
        Dialog confirm = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.zalritix.videoplus.client.widget.AlertDialogHolder).findFirst().get();
        AppTestSupport.click(confirm.findViewById(R.id.btn_alert_positive));
        AppTestSupport.waitFor(info::isFinishing);
        assertFalse(FriendEndpoints.current().areFriends(me(), 20001));
        RecyclerView rv = list.findViewById(R.id.rv_feir);
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aRemarkIsSavedAndShownAndAnInvalidOneIsRefused() {
        FriendInfoActivity info = openDad(openFriendList());
        AppTestSupport.click(info.findViewById(R.id.tv_friRemark));
        SetFriRemarkActivity remark = (SetFriRemarkActivity) followFrom(info);
        assertTrue(remark.findViewById(R.id.toolbar_title_layout_right_tv).isShown());
        EditText field = remark.findViewById(R.id.et_nickModify);
        field.setText("老爸!");
        AppTestSupport.click(remark.findViewById(R.id.toolbar_title_layout_right_tv));
        assertEquals("备注只能包含中文、字母和数字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("/socialservice/setFriRemark").isEmpty());

        field.setText("老爸");
        AppTestSupport.click(remark.findViewById(R.id.toolbar_title_layout_right_tv));
        AppTestSupport.waitFor(remark::isFinishing);
        assertEquals("老爸", FriendEndpoints.current().relation(me(), 20001).get("nickName").getAsString());
        shadowOf(info).receiveResult(new Intent(info, SetFriRemarkActivity.class),
                shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("老爸", ((TextView) info.findViewById(R.id.tv_friRemark)).getText().toString());
    }

    /** My QR code, opened from the profile that the 我的 tab's head opens. */
    private QrCodeActivity openQrCode() {
        Activity detail = AppTestSupport.openFromPersonTab(main, R.id.person_user);
        AppTestSupport.click(detail.findViewById(R.id.tv_qrCode));
        return (QrCodeActivity) followFrom(detail);
    }

    @Test
    public void myQrCodeIsTheImageTheServerMakesAndItsRefusalIsToasted() {
        QrCodeActivity qr = openQrCode();
        AppTestSupport.waitFor(() -> qr.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.iv_qrcode).getVisibility());
        assertTrue(server.requestsTo("/ms-facade/makeQRCode").get(0).contains("\"userid\":\"" + me() + "\""));
        assertTrue(FriendEndpoints.current().qrImages.containsKey(server.baseUrl() + "/qrcode/" + me() + ".png"));

        RuntimeEnvironment.setQualifiers("w1600dp-h2400dp");
        QrCodeActivity big = openQrCode();
        AppTestSupport.waitFor(() -> big.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals(View.GONE, big.findViewById(R.id.iv_qrcode).getVisibility());
        assertEquals("获取二维码失败", ShadowToast.getTextOfLatestToast());
    }
}
