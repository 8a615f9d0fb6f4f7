package com.zalritix.videoplus.client.core.view.familytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zalritix.msg.xmpp.AbstractXmppConnection;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.msg.xmpp.XmppConnection;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.user.FamilyDeviceService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.XmppServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {
    private BackendServer server;
    private ActivityController<RemoteActivity> remote;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (remote != null) {
            remote.destroy();
        }
        AppTestSupport.stopServer(server);
    }

    /** A TV online as a second client of the XMPP server; the keys it received go to the list. */
    private XmppConnection tv(String jid, final List<String> keys) {
        XmppServer.registerJid(jid, "tv-code");
        XmppConnection tv = AbstractXmppConnection.getConnection(server.xmpp.address(), 5222);
        assertTrue(tv.login(jid, "tv-code", "888888_1_tv"));
        tv.addMessageReceiver((Message message) -> {
            if (message.getType() == 13 && "send keyEvent".equals(message.getSubject())) {
                keys.add(message.getBody());
            }
        });
        return tv;
    }

    /** Taps the main screen's remote button and sets up the screen it starts. */
    private ActivityController<RemoteActivity> openRemote(MainActivity main) {
        AppTestSupport.click(main.findViewById(R.id.iv_remote));
        remote = Robolectric.buildActivity(RemoteActivity.class, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup();
        return remote;
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    private static String key(String name) {
        return "{\"keyEvent\":\"" + name + "\"}";
    }

    @Test
    public void theKeysReachTheCurrentTvHeldKeysRepeatAndAnotherTvCanBePicked() throws InterruptedException {
        MainActivity main = (MainActivity) AppTestSupport.loginFromStart("13800000051");
        AppTestSupport.waitFor(() -> FamilyDeviceService.getInstance().loadAll().size() == 3
                && server.xmpp.isOnline(UserInfoService.getInstance().getUserInfo().getJid()));
        final List<String> living = Collections.synchronizedList(new ArrayList<String>());
        final List<String> study = Collections.synchronizedList(new ArrayList<String>());
        XmppConnection tvA = tv("tv-a1001@888888_1_tv", living);
        XmppConnection tvB = tv("tv-b2001@888888_1_tv", study);

        RemoteActivity remote = openRemote(main).get();
        assertEquals("138****0051的家", remote.mTitle.getText().toString());

        AppTestSupport.click(remote.ivOk);
        AppTestSupport.click(remote.ivMute);
        AppTestSupport.waitFor(() -> living.size() == 2);
        assertEquals(key("center") + key("mute"), living.get(0) + living.get(1));

        touch(remote.ivAdd, MotionEvent.ACTION_DOWN);
        AppTestSupport.waitFor(() -> living.size() >= 5);
        touch(remote.ivAdd, MotionEvent.ACTION_UP);
        Thread.sleep(300);
        int held = living.size();
        Thread.sleep(600);
        assertEquals(held, living.size());
        assertEquals(key("volAdd"), living.get(held - 1));

        AppTestSupport.click(remote.mTitle);
        assertTrue(remote.popupWindow.isShowing());
        RecyclerView list = remote.popupWindow.getContentView().findViewById(R.id.rv_remote_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        assertEquals(3, list.getChildCount());
        AppTestSupport.click(list.getChildAt(1));
        assertEquals("爸爸的家 (1)", remote.mTitle.getText().toString());
        assertEquals("TV-B2001", App.getInstance().currentDevice.getTvUid());

        AppTestSupport.click(remote.ivMenu);
        AppTestSupport.waitFor(() -> study.size() == 1);
        assertEquals(key("menu"), study.get(0));
        assertEquals(held, living.size());

        AppTestSupport.click(remote.mTitle);
        AppTestSupport.click(list.getChildAt(2));
        this.remote.destroy();
        openRemote(main);
        assertEquals("电视不在线，请确认电视已开机", ShadowToast.getTextOfLatestToast());
        tvA.disconnect();
        tvB.disconnect();
    }

    @Test
    public void withoutABoundTvTheRemoteWarnsAndSendsNothing() {
        AppTestSupport.setGuided(true);
        MainActivity main = (MainActivity) AppTestSupport.boot();
        RemoteActivity remote = openRemote(main).get();

        assertEquals(remote.getString(R.string.remote_none), remote.mTitle.getText().toString());
        assertEquals(remote.getString(R.string.remote_need_family_device), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        AppTestSupport.click(remote.ivOk);
        assertEquals(remote.getString(R.string.remote_need_family_device), ShadowToast.getTextOfLatestToast());
        assertTrue(server.xmpp.messages.isEmpty());
    }
}
