package com.zalritix.videoplus.client.core.view.play.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.order.ui.CreateOrderActivity;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.OrderEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PayGateTest {
    private static final String CHECK = "/ord-api/authentication";
    private BackendServer server;
    private Activity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        main = AppTestSupport.loginFromStart("13800000012");
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void aFreeProgrammePlaysAtOnceAndAPaidOnePlaysItsTrialThenOffersItsProduct() {
        PlayScreen free = PlayScreen.open(main, PlayScreen.vod("1002"), "流浪地球");
        free.waitForUrl("http://media.example/1002/movie.m3u8");
        assertTrue(server.requestsTo(CHECK).isEmpty());
        free.leave();

        PlayScreen paid = PlayScreen.open(main, PlayScreen.vod("1003"), "长津湖");
        paid.waitForUrl("http://media.example/1003/movie.m3u8");
        assertTrue(server.requestsTo(CHECK).get(0).contains("\"contentId\":\"1003\""));
        assertEquals("可试看6分钟", paid.media().tvTryText.getText().toString());
        paid.prepared(7200000);
        assertTrue(paid.video().isPlaying());

        paid.video().playTo(360000);
        AppTestSupport.waitFor(() -> paid.media().llChargeTip.getVisibility() == View.VISIBLE);
        assertFalse(paid.video().isPlaying());
        assertEquals("立即购买", paid.media().btBuynow.getText().toString());
        AppTestSupport.click(paid.media().btBuynow);
        Activity order = AppTestSupport.follow(paid.activity);
        assertTrue(order instanceof CreateOrderActivity);
        assertEquals("长津湖 单片点播",
                ((TextView) order.findViewById(R.id.activity_create_order_name)).getText().toString());
    }

    @Test
    public void aPaidProgrammeTheUserBoughtPlaysWithoutTheTip() {
        // order-seed.json's paid 长津湖 order has expired: its closed one (S003) is paid now.
        long uid = UserInfoService.getInstance().getUid();
        OrderEndpoints.giveSeedOrders(uid);
        OrderEndpoints.setPaid(uid + "-S003");
        PlayScreen paid = PlayScreen.open(main, PlayScreen.vod("1003"), "长津湖");
        paid.waitForUrl("http://media.example/1003/movie.m3u8");
        paid.prepared(7200000);
        paid.video().playTo(400000);
        AppTestSupport.advance(1500);
        assertEquals(View.GONE, paid.media().tvTryText.getVisibility());
        assertEquals(View.GONE, paid.media().llChargeTip.getVisibility());
        assertTrue(paid.video().isPlaying());
    }
}
