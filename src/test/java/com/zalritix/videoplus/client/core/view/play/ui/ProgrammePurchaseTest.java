package com.zalritix.videoplus.client.core.view.play.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.bjtp.wxapi.WXPayEntryActivity;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.order.ui.CreateOrderActivity;
import com.zalritix.videoplus.client.core.view.order.ui.OrderBuyFinishActivity;
import com.zalritix.videoplus.client.core.view.pay.OrderPayActivity;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.OrderEndpoints;

/** Buying a programme from the play screen's pay gate, as PayGateTest reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ProgrammePurchaseTest {
    private BackendServer server;
    private Activity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        main = AppTestSupport.loginFromStart("13800000071");
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void theGateOffersTheProductWithACouponAndAPaidOrderEndsWithRecommendations() {
        PlayScreen paid = PlayScreen.open(main, PlayScreen.vod("1003"), "长津湖");
        paid.waitForUrl("http://media.example/1003/movie.m3u8");
        paid.prepared(7200000);
        paid.video().playTo(360000);
        AppTestSupport.waitFor(() -> paid.media().llChargeTip.getVisibility() == View.VISIBLE);
        AppTestSupport.click(paid.media().btBuynow);
        Activity create = AppTestSupport.follow(paid.activity);
        assertTrue(create instanceof CreateOrderActivity);
        assertEquals("￥5.00", ((TextView) create.findViewById(R.id.activity_create_order_price)).getText().toString());
        assertEquals("优惠券：-￥5.00", ((TextView) create.findViewById(R.id.activity_create_order_ticket)).getText().toString());

        AppTestSupport.click(create.findViewById(R.id.activity_create_order_submit));
        AppTestSupport.waitFor(create::isFinishing);
        assertTrue(server.requestsTo("/ord-api/createOrder").get(0).contains("\"ticketNo\":\"T001\""));
        OrderPayActivity pay = (OrderPayActivity) AppTestSupport.follow(create);
        String order = OrderEndpoints.ordersOf(UserInfoService.getInstance().getUid()).get(0).get("sequenceId").getAsString();
        assertEquals("长津湖", OrderEndpoints.ordersOf(UserInfoService.getInstance().getUid()).get(0).get("contentName").getAsString());

        AppTestSupport.click(pay.findViewById(R.id.activity_order_pay_alipay));
        AppTestSupport.waitFor(() -> ((TextView) pay.findViewById(R.id.activity_order_pay_msg)).getText().toString().equals("订单未支付"));

        OrderEndpoints.setPaid(order);
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        AppTestSupport.waitFor(pay::isFinishing);
        OrderBuyFinishActivity finish = (OrderBuyFinishActivity) AppTestSupport.follow(pay);
        assertTrue(((TextView) finish.findViewById(R.id.activity_order_buy_finish_indate)).getText().toString()
                .matches("剩余有效期：48小时  有效期至：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        RecyclerView recommendations = finish.findViewById(R.id.activity_order_buy_finish_recommendlist);
        AppTestSupport.waitFor(() -> recommendations.getAdapter().getItemCount() > 0);
        assertTrue(server.requestsTo("/ord-api/getOrderRecommendList").get(0).contains("\"programSetId\":\"1003\""));

        AppTestSupport.click(finish.findViewById(R.id.activity_pay_finish_backtowatch));
        assertEquals(PlayDetailActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
        paid.leave();
        PlayScreen again = PlayScreen.open(main, PlayScreen.vod("1003"), "长津湖");
        again.waitForUrl("http://media.example/1003/movie.m3u8");
        again.prepared(7200000);
        again.video().playTo(400000);
        AppTestSupport.advance(1500);
        assertEquals(View.GONE, again.media().llChargeTip.getVisibility());
    }
}
