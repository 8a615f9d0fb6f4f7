package com.zalritix.videoplus.client.core.view.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/**
 * My coupons, opened from the 我的 tab after logging in from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private static TicketFragment tab(TicketActivity tickets, int status) {
        return (TicketFragment) tickets.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("ID") == status).findFirst().get();
    }

    @Test
    public void theTabsShowCouponsByStateAndAnUnusedOneOpensItsCategory() {
        TicketActivity tickets = (TicketActivity) AppTestSupport.openFromPersonTab(
                AppTestSupport.loginFromStart("13800000061"), R.id.person_ticket);
        AppTestSupport.waitFor(() -> tickets.getSupportFragmentManager().getFragments().size() == 3
                && tab(tickets, 0).tickets.size() == 3);
        String first = server.requestsTo("/ord-api/getTicketList").get(0);
        assertTrue(first.contains("\"state\":\"UNUSE\"") && first.contains("\"pageNo\":\"1\"") && first.contains("\"pageSize\":\"10\""));

        ((ViewPager) tickets.findViewById(R.id.vp_ticket)).setCurrentItem(1);
        AppTestSupport.waitFor(() -> tab(tickets, 1).tickets.size() == 1);
        ((ViewPager) tickets.findViewById(R.id.vp_ticket)).setCurrentItem(2);
        AppTestSupport.waitFor(() -> tab(tickets, 2).tickets.size() == 1);
        assertTrue(server.requestsTo("/ord-api/getTicketList").get(2).contains("\"state\":\"INVALID\""));

        ((ViewPager) tickets.findViewById(R.id.vp_ticket)).setCurrentItem(0);
        AppTestSupport.click(tab(tickets, 0).mRecyclerView.getChildAt(1));
        Intent category = shadowOf(tickets).getNextStartedActivity();
        assertEquals("com.zalritix.videoplus.client.core.view.vod.ui.VodProgramActivity", category.getComponent().getClassName());
        assertEquals("电视剧", category.getStringExtra("sec_nav"));
        assertEquals("20", category.getStringExtra("catgId"));
        assertEquals("优惠券", category.getStringExtra("first_nav"));
        assertTrue(tickets.isFinishing());
    }
}
