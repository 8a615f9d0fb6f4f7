package com.zalritix.videoplus.client.core.view.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.XmppManager;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.setGuided(true);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void guidedUserBootsThroughBimsAndAdToTheTabBar() {
        Activity main = AppTestSupport.boot();

        assertTrue(main instanceof MainActivity);
        assertEquals(1, server.requestsTo("/bims-facade/getBims").size());
        assertEquals(1, server.requestsTo("/lvoms-epg/getTimeData").size());
        assertEquals("首页", ((TextView) main.findViewById(R.id.tv_homepage)).getText().toString());
        assertTrue(main.findViewById(R.id.ll_homepage).isSelected());
    }

    @Test
    public void bimsAddressesAreSavedAndTheAdGoesToTheOneGiven() {
        AppTestSupport.boot();

        assertEquals(server.baseUrl() + "/mdms-api/", ServerUrls.getUrl("BIMS_MOBILE_DMS"));
        assertEquals(1, server.requestsTo("/mdms-api/getBootAdData").size());
        assertTrue(server.requestsTo("/mdms-api/getBootAdData").get(0).contains("4K-0"));
    }

    @Test
    public void bootEndsOnTheMainScreenWhenBimsDoesNotAnswer() {
        AppTestSupport.pointBimsAt("http://127.0.0.1:1/bims-facade/");

        Activity main = AppTestSupport.boot();

        assertTrue(main instanceof MainActivity);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void withBimsSeenBeforeAFailedBimsStillRunsStartupAndAd() {
        AppTestSupport.boot();
        AppTestSupport.pointBimsAt("http://127.0.0.1:1/bims-facade/");

        Activity main = AppTestSupport.boot();

        assertTrue(main instanceof MainActivity);
        assertEquals(2, server.requestsTo("/mdms-api/getBootAdData").size());
    }

    @Test
    public void noAdForTheDeviceRoutesAtOnce() {
        SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "STBext", "{\"abilities\":[\"HD-0\"]}");

        Activity main = AppTestSupport.boot();

        assertTrue(main instanceof MainActivity);
        assertEquals(1, server.requestsTo("/mdms-api/getBootAdData").size());
    }

    @Test
    public void aLoggedInUserBootsThroughTheDeviceStepBackOnline() {
        AppTestSupport.loginFromStart("13800000004");
        String jid = UserInfoService.getInstance().getUserInfo().getJid();
        XmppManager.getInstance().stopXmpp();
        AppTestSupport.waitFor(() -> !server.xmpp.isOnline(jid));

        Activity main = AppTestSupport.boot();

        assertTrue(main instanceof MainActivity);
        AppTestSupport.waitFor(() -> server.xmpp.isOnline(jid));
    }
}
