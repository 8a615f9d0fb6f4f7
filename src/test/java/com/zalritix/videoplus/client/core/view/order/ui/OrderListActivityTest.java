package com.zalritix.videoplus.client.core.view.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.bean.pay.PayBean;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.pay.OrderPayActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.OrderEndpoints;

/**
 * My orders, opened from the 我的 tab after logging in from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private static OrderListFragment tab(Activity orders, int index) {
        return (OrderListFragment) ((OrderListActivity) orders).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getString("pageState").equals(new String[]{"ALL", "FAILED", "PAID"}[index]))
                .findFirst().get();
    }

    private static OrderListActivity openOrders(Activity main) {
        OrderListActivity orders = (OrderListActivity) AppTestSupport.openFromPersonTab(main, R.id.person_order);
        AppTestSupport.waitFor(() -> orders.getSupportFragmentManager().getFragments().size() == 3);
        return orders;
    }

    @Test
    public void theTabsShowTheOrdersByStatePageByPageAndDeleteInEditMode() {
        Activity main = AppTestSupport.loginFromStart("13800000051");
        long uid = UserInfoService.getInstance().getUid();
        OrderEndpoints.giveSeedOrders(uid);
        OrderListActivity orders = openOrders(main);
        assertTrue(server.requestsTo("/ord-api/findAllOrders").get(0).contains("\"pageSize\":\"5\""));
        assertEquals(5, tab(orders, 0).getOrderCount());
        assertEquals(2, tab(orders, 1).getOrderCount());
        assertEquals(2, tab(orders, 2).getOrderCount());

        RecyclerView all = tab(orders, 0).mOrderList;
        all.scrollBy(0, 10000);
        all.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppTestSupport.waitFor(() -> tab(orders, 0).getOrderCount() == 7);
        assertTrue(server.requestsTo("/ord-api/findAllOrders").get(1).contains("\"pageNo\":\"2\""));

        AppTestSupport.click(orders.findViewById(R.id.toolbar_title_layout_right_tv));
        assertEquals("完成", ((TextView) orders.findViewById(R.id.toolbar_title_layout_right_tv)).getText().toString());
        all.scrollToPosition(0);
        AppTestSupport.advance(100);
        AppTestSupport.click(all.getChildAt(0));
        AppTestSupport.click(orders.findViewById(R.id.activity_order_list_delete));
        AppTestSupport.waitFor(() -> tab(orders, 0).getOrderCount() == 6);
        assertTrue(server.requestsTo("/ord-api/deleteOrders").get(0).contains(uid + "-S007"));
        assertEquals(6, OrderEndpoints.ordersOf(uid).size());
        assertEquals(1, tab(orders, 2).getOrderCount());

        AppTestSupport.click(all.getChildAt(0));
        OrderDetailsActivity details = (OrderDetailsActivity) AppTestSupport.follow(orders);
        AppTestSupport.waitFor(() -> details.mOrderState.getText().toString().equals("待支付"));
        assertEquals("会员", details.mOrderType.getText().toString());
        assertEquals(View.GONE, details.mWatchBtn.getVisibility());
        assertEquals("去支付", details.mBuyBtn.getText().toString());
        AppTestSupport.click(details.mBuyBtn);
        Activity pay = AppTestSupport.follow(details);
        assertTrue(pay instanceof OrderPayActivity);
        assertEquals(uid + "-S006", ((PayBean) pay.getIntent().getSerializableExtra("payBean")).getSequenceId());

        OrderDetailsActivity paidVideo = details(orders, all, 1, "已订购");
        assertEquals("观看", paidVideo.mWatchBtn.getText().toString());
        AppTestSupport.click(paidVideo.mWatchBtn);
        assertEquals(PlayDetailActivity.class.getName(), shadowOf(paidVideo).getNextStartedActivity().getComponent().getClassName());

        OrderDetailsActivity refunded = details(orders, all, 2, "已退订");
        AppTestSupport.click(refunded.mBuyBtn);
        assertTrue(AppTestSupport.follow(refunded) instanceof OpenVipActivity);

        OrderDetailsActivity failedVideo = details(orders, all, 3, "交易关闭");
        assertEquals("再次购买", failedVideo.mBuyBtn.getText().toString());
        AppTestSupport.click(failedVideo.mBuyBtn);
        AppTestSupport.waitFor(() -> shadowOf(failedVideo).peekNextStartedActivity() != null);
        assertEquals(CreateOrderActivity.class.getName(), shadowOf(failedVideo).getNextStartedActivity().getComponent().getClassName());
    }

    private static OrderDetailsActivity details(Activity orders, RecyclerView list, int row, String state) {
        AppTestSupport.click(list.getChildAt(row));
        OrderDetailsActivity details = (OrderDetailsActivity) AppTestSupport.follow(orders);
        AppTestSupport.waitFor(() -> details.mOrderState.getText().toString().equals(state));
        return details;
    }

    @Test
    public void aUserWithoutOrdersSeesNone() {
        OrderListActivity orders = openOrders(AppTestSupport.loginFromStart("13800000052"));
        for (int i = 0; i < 3; i++) {
            assertEquals(0, tab(orders, i).getOrderCount());
            assertEquals(View.VISIBLE, tab(orders, i).mNodata.getVisibility());
        }
        assertEquals("暂无订单", tab(orders, 0).mNodata.getText().toString());
    }
}
