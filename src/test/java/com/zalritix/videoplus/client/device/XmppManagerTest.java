package com.zalritix.videoplus.client.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalritix.msg.xmpp.AbstractXmppConnection;
import com.zalritix.msg.xmpp.ComNode;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.msg.xmpp.XmppConnection;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.XmppServer;

@RunWith(RobolectricTestRunner.class)
public class XmppManagerTest {
    private BackendServer server;
    private MainActivity main;
    private UserInfoBean user;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        main = (MainActivity) AppTestSupport.loginFromStart("13800000002");
        user = UserInfoService.getInstance().getUserInfo();
        AppTestSupport.waitFor(() -> user.getJid() != null && server.xmpp.isOnline(UserInfoService.getInstance().getUserInfo().getJid()));
        user = UserInfoService.getInstance().getUserInfo();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private XmppConnection secondClient(String jid, String code) {
        XmppConnection client = AbstractXmppConnection.getConnection(server.xmpp.address(), 5222);
        assertTrue(client.login(jid, code, "888888_1_phone"));
        return client;
    }

    @Test
    public void aMessageFromAFriendRaisesItsNotificationAndLightsTheUnreadDot() {
        XmppServer.registerJid("u2002@888888_1_phone", "c2");
        XmppConnection friend = secondClient("u2002@888888_1_phone", "c2");
        Message message = new Message();
        message.setType(7);
        ComNode to = new ComNode();
        to.setJid(user.getJid());
        message.setTo(new ComNode[]{to});
        message.setBody("{\"content\":\"小红约你一起看《山海》\",\"programName\":\"山海\"}");
        friend.send(message);

        AppTestSupport.waitFor(() -> main.findViewById(R.id.newMsgTip_img).getVisibility() == View.VISIBLE);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.waitFor(() -> !Shadows.shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals("小红约你一起看《山海》", Shadows.shadowOf(Shadows.shadowOf(manager).getAllNotifications().get(0))
                .getContentText().toString());
        friend.disconnect();
    }

    @Test
    public void aSecondLoginOfTheJidGivesTheConflictDialogAndLogInAgainReconnects() {
        XmppConnection other = secondClient(user.getJid(), user.getXmppCode());
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_alert_content)).getText().toString().contains("其他设备登录"));

        AppTestSupport.click(dialog.findViewById(R.id.btn_alert_positive));
        AppTestSupport.waitFor(() -> !other.isConnected() && server.xmpp.isOnline(user.getJid()));
    }

    @Test
    public void exitInTheConflictDialogLeavesTheApp() {
        secondClient(user.getJid(), user.getXmppCode());
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_negative));

        assertTrue(main.isFinishing());
    }
}
