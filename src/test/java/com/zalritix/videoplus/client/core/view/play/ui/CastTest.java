package com.zalritix.videoplus.client.core.view.play.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalritix.msg.xmpp.AbstractXmppConnection;
import com.zalritix.msg.xmpp.ComNode;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.msg.xmpp.XmppConnection;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.XmppServer;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private static final String TV = "tv-a1001@888888_1_tv";
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private PlayScreen openMovie(Activity main) {
        PlayScreen screen = PlayScreen.open(main, PlayScreen.vod("1002"), "流浪地球");
        screen.waitForUrl("http://media.example/1002/movie.m3u8");
        screen.prepared(6000000);
        return screen;
    }

    private TextView familyTv(PlayScreen screen) {
        AppTestSupport.click(screen.media().castScreenImg);
        return (TextView) screen.media().castPopup.getContentView().findViewById(R.id.tv_cast_family);
    }

    @Test
    public void theBoundTvGetsThePlayMessageOnceOnlineTakesTheCastAndTheControlsAsRemoteKeys() {
        Activity main = AppTestSupport.loginFromStart("13800000014");
        String jid = UserInfoService.getInstance().getUserInfo().getJid();
        AppTestSupport.waitFor(() -> server.xmpp.isOnline(UserInfoService.getInstance().getUserInfo().getJid())
                && TV.equals(App.getInstance().currentDevice.getJid()));
        PlayScreen screen = openMovie(main);

        AppTestSupport.click(familyTv(screen));
        AppTestSupport.advance(15000);
        assertEquals("投屏失败，请确认电视已开机并联网", ShadowToast.getTextOfLatestToast());

        XmppServer.registerJid(TV, "tv-code");
        XmppConnection tv = AbstractXmppConnection.getConnection(server.xmpp.address(), 5222);
        List<Message> got = new CopyOnWriteArrayList<>();
        tv.addMessageReceiver(got::add);
        assertTrue(tv.login(TV, "tv-code", "888888_1_tv"));
        AppTestSupport.click(familyTv(screen));
        Message play = received(got, "play");
        assertEquals(9, play.getType());
        assertTrue(play.getBody().contains("\"programId\":\"100201\"") && play.getBody().contains("\"stype\":1"));

        Message accept = new Message();
        accept.setType(10);
        ComNode phone = new ComNode();
        phone.setJid(UserInfoService.getInstance().getUserInfo().getJid());
        accept.setTo(new ComNode[]{phone});
        accept.setBody("{\"action\":\"accept\"}");
        tv.send(accept);
        AppTestSupport.waitFor(() -> screen.media().tvCastscreen.getVisibility() == View.VISIBLE);
        assertFalse(screen.video().isPlaying());

        AppTestSupport.click(screen.media().mMediaControl.ivPlay);
        received(got, "pause");
        AppTestSupport.click(screen.media().btCastscreenControllYkq);
        assertTrue(shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName().endsWith("RemoteActivity"));
        tv.disconnect();
    }

    /** Waits for the TV to receive a message with this action. */
    private static Message received(List<Message> got, String action) {
        AppTestSupport.waitFor(() -> got.stream().anyMatch(m -> m.getBody().contains("\"action\":\"" + action + "\"")));
        return got.stream().filter(m -> m.getBody().contains("\"action\":\"" + action + "\"")).findFirst().get();
    }

    @Test
    public void withNoTvTheCastFailsWithATipAndAPickedDlnaRendererTakesIt() {
        AppTestSupport.setGuided(true);
        Activity main = AppTestSupport.boot();
        SpUtils.getInstance().saveString(main, "DLNA_RENDERERS", "dlna-1=客厅投影仪;dlna-2=卧室盒子");
        PlayScreen screen = openMovie(main);

        TextView family = familyTv(screen);
        assertEquals("没有可投屏的电视", family.getText().toString());
        AppTestSupport.click(family);
        assertEquals("投屏失败，请确认电视已开机并联网", ShadowToast.getTextOfLatestToast());

        familyTv(screen);
        RecyclerView renderers = (RecyclerView) screen.media().castPopup.getContentView().findViewById(R.id.rv_dlna);
        assertEquals(2, renderers.getAdapter().getItemCount());
        renderers.measure(0, 0);
        renderers.layout(0, 0, 1000, 400);
        AppTestSupport.click(renderers.getChildAt(1));
        AppTestSupport.waitFor(() -> screen.media().tvCastscreen.getVisibility() == View.VISIBLE);
        assertEquals("正在投屏到卧室盒子", screen.media().tvCastscreen.getText().toString());
        assertFalse(screen.video().isPlaying());
        assertEquals("卧室盒子", SpUtils.getInstance().getString2(main, "dlnaDevice", ""));
    }
}
