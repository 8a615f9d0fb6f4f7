package com.zalritix.videoplus.client.core.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.bjtp.wxapi.WXPayEntryActivity;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.order.ui.OrderBuyFinishActivity;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.LoginEndpoints;
import stubserver.OrderEndpoints;

/**
 * Paying a VIP order: OpenVipActivity is opened from the 我的 tab after logging in from the app's
 * start.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {
    private static final String PHONE = "13800000041";
    private BackendServer server;
    private Activity main;
    private OrderPayActivity pay;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        main = AppTestSupport.loginFromStart(PHONE);
        Activity vip = AppTestSupport.openFromPersonTab(main, R.id.person_vip);
        ViewGroup packages = vip.findViewById(R.id.activity_open_vip_packages);
        AppTestSupport.waitFor(() -> packages.getChildCount() == 2);
        ((CheckBox) vip.findViewById(R.id.activity_open_vip_memberrights_cb)).setChecked(true);
        AppTestSupport.click(packages.getChildAt(0).findViewById(R.id.layout_vippackage_item_openbtn));
        Activity create = AppTestSupport.follow(vip);
        AppTestSupport.click(create.findViewById(R.id.activity_create_order_submit));
        AppTestSupport.waitFor(create::isFinishing);
        pay = (OrderPayActivity) AppTestSupport.follow(create);
        AppTestSupport.waitFor(() -> text(R.id.activity_order_pay_name).equals("包月会员"));
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private String text(int id) {
        return text(pay, id);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void payWith(int id, String expected) {
        AppTestSupport.click(pay.findViewById(id));
        AppTestSupport.waitFor(() -> text(R.id.activity_order_pay_msg).equals(expected));
    }

    private String order() {
        return OrderEndpoints.ordersOf(UserInfoService.getInstance().getUid()).get(0).get("sequenceId").getAsString();
    }

    @Test
    public void everyPayChoiceLeavesTheOrderUnpaid() {
        payWith(R.id.activity_order_pay_alipay, "订单未支付");
        assertTrue(server.requestsTo("/ord-api/getPayInfo").get(0).contains("\"payType\":\"ALIPAY\""));
        assertEquals(1, server.requestsTo("/pms-api/getOrderStatus").size());

        payWith(R.id.activity_order_pay_wechat, pay.getString(R.string.pay_wechat_install));

        payWith(R.id.activity_order_pay_phone, "验证码已发送至" + PHONE);
        ((EditText) pay.findViewById(R.id.activity_order_pay_phone_code)).setText("000000");
        payWith(R.id.activity_order_pay_phone_confirm, "验证码错误");

        AppTestSupport.click(pay.findViewById(R.id.activity_order_pay_h5));
        AppTestSupport.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(pay).getNextStartedActivity();
        assertEquals(H5PayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/pms-api/cashier", cashier.getStringExtra("h5PayUrl"));
        assertEquals("session-" + order(), cashier.getStringExtra("sessionId"));
        assertEquals("PEND", OrderEndpoints.ordersOf(UserInfoService.getInstance().getUid()).get(0).get("state").getAsString());
    }

    @Test
    public void thePhoneBillRefusesTheRightCode() {
        payWith(R.id.activity_order_pay_phone, "验证码已发送至" + PHONE);
        String request = server.requestsTo("/pms-api/createPhoneOrder").get(0);
        assertTrue(request.contains("\"phone\":\"" + PHONE + "\""));
        ((EditText) pay.findViewById(R.id.activity_order_pay_phone_code)).setText(OrderEndpoints.phoneCodeOf(order()));
        payWith(R.id.activity_order_pay_phone_confirm, "话费支付失败");
        assertTrue(pay.findViewById(R.id.activity_order_pay_phone_ll).isShown());
    }

    @Test
    public void anOrderTheTestSetsPaidEndsOnThePurchaseFinishedScreenAndMakesTheUserAVip() {
        OrderEndpoints.setPaid(order());
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        AppTestSupport.waitFor(pay::isFinishing);
        Activity finish = AppTestSupport.follow(pay);
        assertTrue(finish instanceof OrderBuyFinishActivity);
        assertTrue(text(finish, R.id.activity_order_buy_finish_indate).matches("剩余有效期：1个月  有效期至：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        AppTestSupport.waitFor(() -> server.requestsTo("/ord-api/authenticateVip").size() == 1);

        // 我的 asks the user centre again after the purchase: its VIP screen shows the expiry and 退订.
        AppTestSupport.waitFor(() -> UserInfoService.getInstance().getUserInfo().getIsVip());
        Activity vip = AppTestSupport.openFromPersonTab(main, R.id.person_vip);
        assertTrue(vip.findViewById(R.id.toolbar_title_layout_right_tv).isShown());
        assertEquals("退订", text(vip, R.id.toolbar_title_layout_right_tv));
        assertTrue(text(vip, R.id.activity_open_vip_tip).startsWith("会员有效期至：20"));

        Activity orders = AppTestSupport.openFromPersonTab(main, R.id.person_order);
        AppTestSupport.waitFor(() -> orders.findViewById(R.id.fragment_order_list_rv) != null
                && ((RecyclerView) orders.findViewById(R.id.fragment_order_list_rv)).getChildCount() > 0);
        AppTestSupport.click(((RecyclerView) orders.findViewById(R.id.fragment_order_list_rv)).getChildAt(0));
        Activity details = AppTestSupport.follow(orders);
        AppTestSupport.waitFor(() -> text(details, R.id.activity_order_details_indate).matches("有效期至：\\d{4}年\\d\\d月\\d\\d日"));
    }
}
