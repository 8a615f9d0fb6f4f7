package com.zalritix.videoplus.client.core.view.person.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private static int spInt(String key) {
        return SpUtils.getInstance().getInt2(RuntimeEnvironment.getApplication(), key, -1);
    }

    @Test
    public void theSettingsAreLoadedAndSavedOnBack() throws Exception {
        final SettingActivity settings = (SettingActivity) HistoryActivityTest.open("13800000091", R.id.person_setting, () -> { });
        AppTestSupport.waitFor(() -> server.requestsTo("/user-center/getUserAuthSet").size() == 1);

        // 消息设置: the first choice off; on back it reaches the server and the settings store, and
        // push stays registered.
        AppTestSupport.click(settings.settingNewmessage);
        SettingMessageActivity message = (SettingMessageActivity) AppTestSupport.follow(settings);
        AppTestSupport.click(message.ivNewFast);
        message.onBackPressed();
        AppTestSupport.waitFor(() -> spInt("newsAuth") == 1);
        String sent = server.requestsTo("/user-center/updateMineAuth").get(0);
        assertTrue(sent.contains("\"newsAuth\":\"1\"") && sent.contains("\"notifyAuth\":\"0\""));
        assertEquals(0, spInt("notifyAuth"));
        assertTrue(MiPushClient.registered);

        // The records' auth toggled off here is sent on back.
        AppTestSupport.click(settings.settingImgOpen);
        settings.onBackPressed();
        AppTestSupport.waitFor(() -> server.requestsTo("/user-center/updateMineAuth").size() == 2);
        assertTrue(server.requestsTo("/user-center/updateMineAuth").get(1).contains("\"userAuth\":\"1\""));
        AppTestSupport.waitFor(() -> !SpUtils.getInstance().getBoolean2(RuntimeEnvironment.getApplication(), "userAuth", true));
    }

    @Test
    public void aboutShowsTheVersionAndTheUpdateTheStartFound() throws Exception {
        SettingActivity settings = (SettingActivity) HistoryActivityTest.open("13800000092", R.id.person_setting,
                () -> AppTestSupport.waitFor(() -> spInt("checkUp") == 0));
        AppTestSupport.click(settings.settingAbout);
        SettingAboutActivity about = (SettingAboutActivity) AppTestSupport.follow(settings);
        assertEquals("SJYL_6.5.180921_1052", about.settingAboutVision.getText().toString());
        assertTrue(about.aboutButton.isClickable());
        AppTestSupport.click(about.aboutButton);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        assertTrue(server.requestsTo("/bims-facade/checkUpdate").get(0).contains("\"version\":\"SJYL_6.5.180921_1052\""));
    }
}
