package com.zalritix.videoplus.client;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.load.WebViewActivity;
import com.zalritix.videoplus.client.core.view.order.ui.OpenVipActivity;
import com.zalritix.videoplus.client.core.view.person.ui.MsgActivity;
import com.zalritix.videoplus.client.core.view.play.ui.ChatInviteActivity;
import com.zalritix.videoplus.client.core.view.play.ui.ChatRoomMemberActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** The screens that came in with the login knot open for a logged-in user; their jobs are tested in their own areas. */
@RunWith(RobolectricTestRunner.class)
public class KnotScreensTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.loginFromStart("13800000005");
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private Activity open(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppTestSupport.advance(500);
        assertFalse(screen.getSimpleName(), activity.isFinishing());
        return activity;
    }

    @Test
    public void webVipMessagePlayAndChatScreensOpen() {
        Bundle web = new Bundle();
        web.putString("actionUrl", server.baseUrl() + "/page");
        open(WebViewActivity.class, web);
        open(OpenVipActivity.class, new Bundle());
        open(MsgActivity.class, new Bundle());
        PlayData data = new PlayData();
        data.setVideoType("vod");
        data.setProgramSetId("1001");
        Bundle play = new Bundle();
        play.putSerializable("PlayData", data);
        open(PlayDetailActivity.class, play);
        Bundle invite = new Bundle();
        invite.putInt("InviteType", 7);
        invite.putString("InviteTitle", "一起看");
        invite.putString("InviteContentObject", "{}");
        invite.putString("roomId", "1-1");
        open(ChatInviteActivity.class, invite);
        open(ChatRoomMemberActivity.class, invite);
    }
}
