package com.zalritix.videoplus.client.core.view.play.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/**
 * Sharing a programme (ShareActivity, ShareActivityLand, as the play screen starts them) and a hot
 * video (ShareLocalActivity, type 5, as the 有料 tab starts it), with the share servers of the
 * backend replacement and the WeChat and Weibo stand-ins, which answer "not installed".
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.loginFromStart("13800000021");
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** The extras the play screen passes for a programme's episode at 95.5 s. */
    private static Bundle programme(String mediaType) {
        Bundle extras = new Bundle();
        extras.putString("psId", "1001");
        extras.putString("pId", "100101");
        extras.putString("uuid", "u-1001");
        extras.putString("contentType", "series");
        extras.putString("mediaType", mediaType);
        extras.putString("contentName", "山海情 第1集");
        extras.putInt("datePoint", 95500);
        extras.putString("programId", "100101");
        extras.putString("programName", "山海情 第1集");
        extras.putString("programseriesname", "山海情");
        extras.putString("programSeriesId", "1001");
        extras.putString("videoType", mediaType);
        return extras;
    }

    private static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the channel and the seconds, confirms, and waits until the screen has shared and closed. */
    private static void share(Activity screen, int channel, int seconds, int confirm) {
        AppTestSupport.click(screen.findViewById(channel));
        if (seconds != 0) {
            AppTestSupport.click(screen.findViewById(seconds));
        }
        AppTestSupport.click(screen.findViewById(confirm));
        AppTestSupport.waitFor(screen::isFinishing);
        AppTestSupport.advance(100);
    }

    private List<String> asked(String path) {
        return server.requestsTo(path);
    }

    @Test
    public void programmeShareAsksTheLinkForTheChosenSecondsAndHandsItOn() {
        ShareActivity wechat = open(ShareActivity.class, programme("vod"));
        share(wechat, R.id.tv_share_weixin, 0, R.id.activity_sharebutton_confirm);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        String first = asked("/share-service/getShare").get(0);
        assertTrue(first, first.contains("\"shareSeconds\":\"30\"") && first.contains("\"startTime\":\"95\""));

        ShareActivity sms = open(ShareActivity.class, programme("vod"));
        assertEquals(View.GONE, sms.findViewById(R.id.activity_share_llcenter).getVisibility());
        share(sms, R.id.tv_share_contact, R.id.activity_share_pre60, R.id.activity_sharebutton_confirm);
        assertTrue(asked("/share-service/getShare").get(1).contains("\"shareSeconds\":\"60\""));
        Intent composer = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, composer.getAction());
        assertEquals("smsto:", composer.getDataString());
        assertTrue(composer.getStringExtra("sms_body"),
                composer.getStringExtra("sms_body").matches("山海情 第1集  http://127\\.0\\.0\\.1:\\d+/share-service/v/1\\?start=95&end=155"));

        ShareActivity friends = open(ShareActivity.class, programme("vod"));
        AppTestSupport.click(friends.findViewById(R.id.tv_share_friend));
        Intent invite = shadowOf(friends).getNextStartedActivity();
        assertEquals(ChatInviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(6, invite.getIntExtra("InviteType", 0));
        assertTrue(invite.getStringExtra("InviteTitle").endsWith("给你分享了《山海情 第1集》"));
    }

    @Test
    public void landscapeShareGoesToWeiboOrFriendsAndLiveStartsAtZero() {
        ShareActivityLand weibo = open(ShareActivityLand.class, programme("live"));
        share(weibo, R.id.tv_share_weibo, R.id.activity_share_pre60, R.id.activity_sharebutton_confirm);
        assertEquals("请先安装微博客户端", ShadowToast.getTextOfLatestToast());
        String asked = asked("/share-service/getShare").get(0);
        assertTrue(asked, asked.contains("\"startTime\":\"0\"") && asked.contains("\"shareSeconds\":\"60\""));

        ShareActivityLand friends = open(ShareActivityLand.class, programme("live"));
        AppTestSupport.click(friends.findViewById(R.id.tv_share_friend));
        Intent invite = shadowOf(friends).getNextStartedActivity();
        assertEquals(ChatInviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(6, invite.getIntExtra("InviteType", 0));
    }

    @Test
    public void aRefusedShareLinkToastsTheFailureAndCloses() {
        // A replay without its channel window: the share server refuses it.
        ShareActivity replay = open(ShareActivity.class, programme("replay"));
        share(replay, R.id.tv_share_contact, 0, R.id.activity_sharebutton_confirm);
        assertEquals(1, asked("/share-service/getShare").size());
        assertEquals(null, shadowOf(replay).getNextStartedActivity());
        assertEquals("分享失败", latestIconToast());

        // A hot video the server does not know: the same failure, and the screen closes.
        ShareLocalActivity unknown = open(ShareLocalActivity.class, hotVideo("h99"));
        share(unknown, R.id.tv_sharelocal_contact, 0, R.id.activity_sharelocalbt_confirm);
        assertEquals(1, asked("/share-facade/getShareData").size());
        assertEquals(null, shadowOf(unknown).getNextStartedActivity());
        assertEquals("分享失败", latestIconToast());
    }

    private static String latestIconToast() {
        return AppTestSupport.toastText(R.id.popupwindow_castscreen_loading_text);
    }

    /** The extras the 有料 tab passes for its first hot video. */
    private Bundle hotVideo(String contentId) {
        Bundle extras = new Bundle();
        extras.putInt("type", 5);
        extras.putString("thumbPath", server.baseUrl() + "/hv-ms/poster/" + contentId + ".jpg");
        extras.putString("contentId", contentId);
        extras.putString("hotTitle", "山海情 幕后花絮");
        extras.putString("videoLen", "125");
        extras.putString("programSeriesId", "1001");
        extras.putString("programseriesname", "山海情");
        return extras;
    }

    @Test
    public void hotVideoShareFetchesItsShareDataAndOffersTheSameChannels() {
        ShareLocalActivity sms = open(ShareLocalActivity.class, hotVideo("h01"));
        assertEquals("山海情 幕后花絮", ((EditText) sms.findViewById(R.id.activity_sharelocal_et)).getText().toString());
        share(sms, R.id.tv_sharelocal_contact, 0, R.id.activity_sharelocalbt_confirm);
        assertTrue(asked("/share-facade/getShareData").get(0).contains("\"contentId\":\"h01\""));
        Intent composer = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, composer.getAction());
        assertTrue(composer.getStringExtra("sms_body"),
                composer.getStringExtra("sms_body").matches("山海情 幕后花絮  http://127\\.0\\.0\\.1:\\d+/share-facade/h/0"));

        ShareLocalActivity wechat = open(ShareLocalActivity.class, hotVideo("h01"));
        share(wechat, R.id.tv_sharelocal_circle, 0, R.id.activity_sharelocalbt_confirm);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        ShareLocalActivity friends = open(ShareLocalActivity.class, hotVideo("h01"));
        AppTestSupport.click(friends.findViewById(R.id.tv_sharelocal_friend));
        Intent invite = shadowOf(friends).getNextStartedActivity();
        assertEquals(ChatInviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(28, invite.getIntExtra("InviteType", 0));
    }
}
