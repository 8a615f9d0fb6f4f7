package com.zalritix.videoplus.client.core.view.play.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalritix.msg.xmpp.AbstractXmppConnection;
import com.zalritix.msg.xmpp.MucRoom;
import com.zalritix.msg.xmpp.XmppConnection;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.XmppServer;

@RunWith(RobolectricTestRunner.class)
public class DanmakuTest {
    private BackendServer server;
    private Activity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        main = AppTestSupport.loginFromStart("13800000013");
        AppTestSupport.waitFor(() -> UserInfoService.getInstance().getUserInfo().getJid() != null
                && server.xmpp.isOnline(UserInfoService.getInstance().getUserInfo().getJid()));
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void theSquareChatOfALiveChannelIsDrawnAsDanmakuUntilTheBarrageIsTurnedOff() {
        PlayData live = new PlayData();
        live.setVideoType("live");
        live.setUuid("cctv1");
        live.setProgramId("9003");
        live.setProgramName("新闻联播");
        PlayScreen screen = PlayScreen.open(main, live, "新闻联播");
        screen.waitForUrl("http://media.example/live/cctv1/live.m3u8");
        assertEquals(View.VISIBLE, screen.media().mMediaControl.btnBarrage.getVisibility());

        AppTestSupport.click(screen.activity.findViewById(R.id.rb_ground));
        String jid = UserInfoService.getInstance().getUserInfo().getJid();
        AppTestSupport.waitFor(() -> server.xmpp.roomMembers("live-cctv1").contains(jid));
        XmppServer.registerJid("u9009@888888_1_phone", "c9009");
        XmppConnection viewer = AbstractXmppConnection.getConnection(server.xmpp.address(), 5222);
        assertTrue(viewer.login("u9009@888888_1_phone", "c9009", "888888_1_phone"));
        MucRoom room = viewer.getMucRoom("live-cctv1");
        room.join("u9009@888888_1_phone");

        room.sendMessage("{\"from\":\"小明\",\"content\":\"好看\"}");
        AppTestSupport.waitFor(() -> screen.media().mDanMu.getDrawnTexts().size() == 1);
        AppTestSupport.click(screen.media().mMediaControl.btnBarrage);
        room.sendMessage("{\"from\":\"小明\",\"content\":\"关掉了吗\"}");
        AppTestSupport.waitFor(() -> screen.media().mDanMu.getDrawnTexts().size() == 1
                && ((android.support.v7.widget.RecyclerView) screen.activity.findViewById(R.id.rv_chat)).getAdapter().getItemCount() == 2);
        AppTestSupport.click(screen.media().mMediaControl.btnBarrage);
        room.sendMessage("{\"from\":\"小明\",\"content\":\"又开了\"}");
        AppTestSupport.waitFor(() -> screen.media().mDanMu.getDrawnTexts().size() == 2);
        assertTrue(screen.media().mDanMu.getDrawnTexts().get(0).contains("好看"));
        assertTrue(screen.media().mDanMu.getDrawnTexts().get(1).contains("又开了"));
        viewer.disconnect();
    }
}
