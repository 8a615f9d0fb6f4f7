package com.zalritix.videoplus.client.core.view.familytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.user.FamilyDeviceService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.load.LoginActivity;
import com.zalritix.videoplus.client.core.view.watchlist.ui.CheckFavoriteActivity;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.DeviceEndpoints;

@RunWith(RobolectricTestRunner.class)
public class ConnectTVHelpTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Puts a QR code of the text in front of the camera: a PNG the camera setting names. */
    static void showQr(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 240; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            File file = File.createTempFile("qrcode", ".png");
            file.deleteOnExit();
            ImageIO.write(image, "png", file);
            SpUtils.getInstance().saveString(RuntimeEnvironment.getApplication(), "CAMERA_FRAME", file.getPath());
        } catch (WriterException | IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The TV guide, opened from the main screen's remote guide. */
    static ConnectTVHelp openGuide(MainActivity main) {
        AppTestSupport.click(main.findViewById(R.id.iv_ykq_guide));
        return (ConnectTVHelp) AppTestSupport.follow(main);
    }

    private static String toastText() {
        return AppTestSupport.toastText(R.id.layout_toast_text);
    }

    @Test
    public void aLoggedInUsersScanOfATvCodeBindsTheTvAndAnotherCodeIsRefused() {
        MainActivity main = (MainActivity) AppTestSupport.loginFromStart("13800000021");
        AppTestSupport.waitFor(() -> DeviceReporter.reported);
        long uid = UserInfoService.getInstance().getUid();
        ConnectTVHelp guide = openGuide(main);

        showQr("weixin://qr/abc");
        AppTestSupport.click(guide.mScanBtn);
        Activity scanner = AppTestSupport.follow(guide);
        assertTrue(scanner.isFinishing());
        assertEquals(guide.getString(R.string.guider_qrcode_not_tv), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("/ms-facade/createRelation").isEmpty());

        showQr("http://tv.example/bind?userid=TV-C3001&from=tv");
        AppTestSupport.click(guide.mScanBtn);
        AppTestSupport.follow(guide);
        AppTestSupport.waitFor(guide::isFinishing);

        assertTrue(AppTestSupport.follow(guide) instanceof CheckFavoriteActivity);
        assertEquals(guide.getString(R.string.scan_success), toastText());
        assertTrue(DeviceEndpoints.tvUidsOf(uid).contains("TV-C3001"));
        assertTrue(server.requestsTo("/ms-facade/createRelation").get(0).contains("\"relationType\":\"FAMILY\""));

        // The remote lists the TV just bound beside the user's three.
        AppTestSupport.waitFor(() -> FamilyDeviceService.getInstance().loadAll().size() == 4);
        AppTestSupport.click(main.findViewById(R.id.iv_remote));
        RemoteActivity remote = (RemoteActivity) AppTestSupport.follow(main);
        AppTestSupport.click(remote.mTitle);
        RecyclerView list = remote.popupWindow.getContentView().findViewById(R.id.rv_remote_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void theTrialUsersScanAsksForLoginAndSkipFollowsThePersonalCheck() throws IOException {
        AppTestSupport.setGuided(false);
        LoginActivity login = (LoginActivity) AppTestSupport.boot();
        AppTestSupport.click(login.findViewById(R.id.bt_trial));
        AppTestSupport.waitFor(login::isFinishing);
        ConnectTVHelp guide = openGuide((MainActivity) AppTestSupport.follow(login));

        AppTestSupport.click(guide.mScanBtn);
        assertEquals(guide.getString(R.string.tips_unlogin), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // The user's interests were picked already (on another device), so skipping goes home.
        post("/ppl-api/addUserInterest", "{\"userId\":\"" + UserInfoService.getInstance().getUid()
                + "\",\"interestedClass\":\"电影|\"}");
        AppTestSupport.click(guide.findViewById(R.id.toolbar_title_layout_right_tv));
        AppTestSupport.waitFor(guide::isFinishing);
        // The main screen already open comes back, not a second one.
        assertTrue((shadowOf(guide).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(AppTestSupport.follow(guide) instanceof MainActivity);
        assertFalse(server.requestsTo("/ppl-api/isHavePersonalResult").isEmpty());
    }

    private void post(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
