package com.zalritix.videoplus.client.core.view.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.LogEndpoints;
import stubserver.LoginEndpoints;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000001";
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.setGuided(false);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private LoginActivity bootToLogin() {
        Activity screen = AppTestSupport.boot();
        assertTrue(screen instanceof LoginActivity);
        return (LoginActivity) screen;
    }

    @Test
    public void firstRunBootsToLoginWithTheTrialButton() {
        LoginActivity login = bootToLogin();

        assertEquals(login.getString(R.string.login_try), login.btTrial.getText().toString());
        assertTrue(server.requestsTo("/bims-facade/getBims").size() == 1);
    }

    @Test
    public void smsCodeIsRefusedForAShortPhoneAndSentForAValidOne() {
        LoginActivity login = bootToLogin();

        login.etPhone.setText("1380000");
        AppTestSupport.click(login.btIdentify);
        assertEquals(login.getString(R.string.phone_incorrect), ShadowToast.getTextOfLatestToast());
        assertNull(LoginEndpoints.codeIssuedTo("1380000"));

        login.etPhone.setText(PHONE);
        AppTestSupport.click(login.btIdentify);
        AppTestSupport.waitFor(() -> login.getString(R.string.get_identify_code_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(LoginEndpoints.codeIssuedTo(PHONE));
        AppTestSupport.advance(1500);
        assertTrue(login.btIdentify.getText().toString().contains(login.getString(R.string.time_tip)));
        assertFalse(login.btIdentify.isClickable());
    }

    @Test
    public void wrongCodeLetsTheUserTryAgainAndTheRightOneLogsIn() {
        LoginActivity login = bootToLogin();
        login.etPhone.setText(PHONE);
        AppTestSupport.click(login.btIdentify);
        AppTestSupport.waitFor(() -> LoginEndpoints.codeIssuedTo(PHONE) != null);
        String code = LoginEndpoints.codeIssuedTo(PHONE);

        login.etIdentify.setText(code.equals("000000") ? "111111" : "000000");
        AppTestSupport.click(login.btSubmit);
        AppTestSupport.waitFor(() -> login.btSubmit.getVisibility() == View.VISIBLE && login.btSubmit.isClickable());
        assertFalse(login.isFinishing());
        assertFalse(login.btIdentify.isClickable());

        login.etIdentify.setText(code);
        AppTestSupport.click(login.btSubmit);
        AppTestSupport.waitFor(login::isFinishing);

        assertTrue(AppTestSupport.follow(login) instanceof MainActivity);
        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        assertEquals(PHONE, user.getPhoneNo());
        assertFalse(user.getIsAnony());
        assertTrue(SpUtils.getInstance().getBoolean2(RuntimeEnvironment.getApplication(), "IS_GUIDED", false));
        AppTestSupport.waitFor(() -> user.getJid() != null && server.xmpp.isOnline(UserInfoService.getInstance().getUserInfo().getJid()));
        AppTestSupport.waitFor(() -> !LogEndpoints.withAction("AppLogin").isEmpty());
        assertTrue(LogEndpoints.withAction("AppLogin").get(0).get("mobileUserId").getAsString().startsWith(user.getUid() + "|" + PHONE));
    }

    @Test
    public void trialLoginOpensTheMainScreenAsTheTrialUser() {
        LoginActivity login = bootToLogin();

        AppTestSupport.click(login.btTrial);
        AppTestSupport.waitFor(login::isFinishing);

        assertTrue(AppTestSupport.follow(login) instanceof MainActivity);
        assertTrue(UserInfoService.getInstance().getUserInfo().getIsAnony());
    }

    @Test
    public void withTypeOneTheTrialButtonReadsCancelAndOnlyCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 1))
                .setup().get();

        assertEquals(login.getString(R.string.cancel), login.btTrial.getText().toString());
        AppTestSupport.click(login.btTrial);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
