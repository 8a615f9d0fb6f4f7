package com.zalritix.videoplus.client.core.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.bjtp.wxapi.WXEntryActivity;
import com.zalritix.videoplus.client.shareapi.WeiboShareActivity;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/**
 * The WeChat and Weibo share result screens, after logging in from the app's start; the test does
 * the WeChat or Weibo app's part with the intent it would send. (WXPayEntryActivity's part is in
 * OrderPayActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatWeiboResultTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.loginFromStart("13800000081");
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private static String shownOutcome() {
        return AppTestSupport.toastText(R.id.popupwindow_castscreen_loading_text);
    }

    @Test
    public void theShareResultScreensShowTheOutcomeAndClose() {
        Activity wechat = Robolectric.buildActivity(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WXEntryActivity.class).putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", 0)).setup().get();
        assertEquals("分享成功", shownOutcome());
        assertTrue(wechat.isFinishing());

        Robolectric.buildActivity(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WXEntryActivity.class).putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", -2)).setup();
        assertEquals("分享取消", shownOutcome());

        Activity weibo = Robolectric.buildActivity(WeiboShareActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WeiboShareActivity.class).putExtra("_weibo_resp_errcode", 2).putExtra("_weibo_transaction", "video_short"))
                .setup().get();
        assertEquals("分享失败", shownOutcome());
        assertTrue(weibo.isFinishing());
    }
}
