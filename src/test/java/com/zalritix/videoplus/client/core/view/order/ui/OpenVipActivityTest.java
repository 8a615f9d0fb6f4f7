package com.zalritix.videoplus.client.core.view.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.pay.OrderPayActivity;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.OrderEndpoints;

/**
 * The VIP screen, opened from the 我的 tab after logging in from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private static OpenVipActivity openVip(Activity main) {
        OpenVipActivity vip = (OpenVipActivity) AppTestSupport.openFromPersonTab(main, R.id.person_vip);
        AppTestSupport.waitFor(() -> packages(vip).getChildCount() == 2);
        return vip;
    }

    private static ViewGroup packages(Activity vip) {
        return vip.findViewById(R.id.activity_open_vip_packages);
    }

    private static void buyFirst(Activity vip) {
        AppTestSupport.click(packages(vip).getChildAt(0).findViewById(R.id.layout_vippackage_item_openbtn));
    }

    @Test
    public void aUserTicksTheAgreementBuysAPackageAndTheOrderIsCreated() {
        Activity main = AppTestSupport.loginFromStart("13800000031");
        OpenVipActivity vip = openVip(main);
        assertEquals(1, server.requestsTo("/ord-api/getVipPkgList").size());
        assertEquals("包月会员", ((TextView) packages(vip).getChildAt(0).findViewById(R.id.layout_vippackage_item_name)).getText().toString());

        AppTestSupport.click(vip.findViewById(R.id.activity_open_vip_memberrights_tv));
        assertTrue(AppTestSupport.follow(vip) instanceof MemberProtocolActivity);

        ((CheckBox) vip.findViewById(R.id.activity_open_vip_memberrights_cb)).setChecked(true);
        buyFirst(vip);
        Activity create = AppTestSupport.follow(vip);
        assertTrue(create instanceof CreateOrderActivity);
        assertEquals("￥15.00", ((TextView) create.findViewById(R.id.activity_create_order_price)).getText().toString());
        AppTestSupport.click(create.findViewById(R.id.activity_create_order_submit));
        AppTestSupport.waitFor(create::isFinishing);
        assertTrue(server.requestsTo("/ord-api/createOrder").get(0).contains("\"productId\":\"VIP-MONTH\""));
        Activity pay = AppTestSupport.follow(create);
        assertTrue(pay instanceof OrderPayActivity);
        long uid = UserInfoService.getInstance().getUid();
        assertEquals("PEND", OrderEndpoints.ordersOf(uid).get(0).get("state").getAsString());
    }

    @Test
    public void aPurchaseIsRefusedWithoutTheAgreementAndToAUserWhoMayNotSubscribe() {
        Activity main = AppTestSupport.loginFromStart("13800000032");
        OpenVipActivity vip = openVip(main);
        buyFirst(vip);
        assertEquals(vip.getString(R.string.vip_agree_member_protocol), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vip).getNextStartedActivity());

        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        user.setNotAllowSub(true);
        UserInfoService.getInstance().saveUserInfo(user);
        OpenVipActivity member = openVip(main);
        ((CheckBox) member.findViewById(R.id.activity_open_vip_memberrights_cb)).setChecked(true);
        buyFirst(member);
        assertEquals("您已经是会员了，请勿重复订购！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(member).getNextStartedActivity());
        assertTrue(server.requestsTo("/ord-api/createOrder").isEmpty());
    }

    @Test
    public void theTrialUserIsAskedToLogIn() {
        AppTestSupport.setGuided(false);
        Activity login = AppTestSupport.boot();
        AppTestSupport.click(login.findViewById(R.id.bt_trial));
        AppTestSupport.waitFor(login::isFinishing);
        Activity main = AppTestSupport.follow(login);
        assertTrue(UserInfoService.getInstance().getUserInfo().getIsAnony());
        OpenVipActivity vip = openVip(main);
        ((CheckBox) vip.findViewById(R.id.activity_open_vip_memberrights_cb)).setChecked(true);
        buyFirst(vip);
        assertEquals(vip.getString(R.string.tips_unlogin), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void aVipUnsubscribesOnceAndIsThenRefused() {
        Activity main = AppTestSupport.loginFromStart("13800000033");
        long uid = UserInfoService.getInstance().getUid();
        OrderEndpoints.giveSeedOrders(uid);
        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        user.setIsVip(true);
        UserInfoService.getInstance().saveUserInfo(user);
        OpenVipActivity vip = openVip(main);
        unsubscribe(vip);
        AppTestSupport.waitFor(() -> server.requestsTo("/ord-api/vipRefund").size() == 1);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.game_dialog_title) != null
                && vip.getString(R.string.vip_subscribesuccess).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.game_dialog_title)).getText().toString()));
        assertEquals("REFUND", OrderEndpoints.ordersOf(uid).get(0).get("state").getAsString());

        unsubscribe(openVip(main));
        AppTestSupport.waitFor(() -> "退订失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void unsubscribe(Activity vip) {
        AppTestSupport.click(vip.findViewById(R.id.toolbar_title_layout_right_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.click(dialog.findViewById(R.id.game_dialog_left));
    }
}
