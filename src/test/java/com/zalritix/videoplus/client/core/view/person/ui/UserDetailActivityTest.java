package com.zalritix.videoplus.client.core.view.person.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Logs in and opens the profile from the 我的 tab's head. */
    private static ActivityController<UserDetailActivity> openProfile(String phone) {
        MainActivity main = (MainActivity) AppTestSupport.loginFromStart(phone);
        AppTestSupport.click(main.findViewById(R.id.ll_person));
        AppTestSupport.click(main.findViewById(R.id.person_user));
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(UserDetailActivity.class, next).setup();
    }

    private static void typeNick(UserNickActivity nick, String text) {
        ((EditText) nick.findViewById(R.id.et_nickModify)).setText(text);
        AppTestSupport.click(nick.findViewById(R.id.toolbar_title_layout_right_tv));
    }

    @Test
    public void aNewNicknameIsSavedAndAnInvalidOneRefused() {
        ActivityController<UserDetailActivity> controller = openProfile("13800000061");
        UserDetailActivity detail = controller.get();
        assertEquals("13800000061", detail.tvUserPhone.getText().toString());
        assertEquals("138****0061", detail.tvUserName.getText().toString());
        assertEquals("138****0061", detail.tvUserNick.getText().toString());

        AppTestSupport.click(detail.tvUserNick);
        UserNickActivity nick = (UserNickActivity) AppTestSupport.follow(detail);
        typeNick(nick, "a b!");
        assertEquals(nick.getString(R.string.nickname_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("/user-center/modifyUserInfo").isEmpty());

        typeNick(nick, "小明");
        AppTestSupport.waitFor(nick::isFinishing);
        assertTrue(server.requestsTo("/user-center/modifyUserInfo").get(0).contains("\"kind\":\"NICKNAME\""));
        assertEquals("小明", UserInfoService.getInstance().getUserInfo().getNickName());
        controller.pause().resume();
        assertEquals("小明", detail.tvUserNick.getText().toString());
        assertEquals("小明", detail.tvUserName.getText().toString());
    }

    @Test
    public void aNewHeadIsUploadedAndLogoutReturnsToLogin() throws Exception {
        UserDetailActivity detail = openProfile("13800000062").get();
        AppTestSupport.click(detail.civIconHead);
        PhotoSelectActivity photo = (PhotoSelectActivity) AppTestSupport.follow(detail);
        AppTestSupport.click(photo.findViewById(R.id.tv_photo_album));
        File picture = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppTestSupport.waitFor(photo::isFinishing);
        assertTrue(server.requestsTo("/user-center/modifyUserInfo").get(0).contains("\"kind\":\"FACEIMG\""));
        assertTrue(UserInfoService.getInstance().getUserInfo().getFaceImg().startsWith("http://127.0.0.1"));
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'},
                new URL(UserInfoService.getInstance().getUserInfo().getFaceImg()).openStream().readAllBytes());

        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        AppTestSupport.click(detail.btnCancle);
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_positive));
        AppTestSupport.waitFor(detail::isFinishing);
        assertNull(UserInfoService.getInstance().getUserInfo());
        assertEquals(1, server.requestsTo("/user-center/userLogout").size());
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals("LoginActivity", login.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(1, login.getIntExtra("type", 0));
        if (user.getJid() != null) {
            AppTestSupport.waitFor(() -> !server.xmpp.isOnline(user.getJid()));
        }
    }
}
