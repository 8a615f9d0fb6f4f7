package com.zalritix.videoplus.client.core.view.person.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/**
 * Sharing the app, opened as the 我的 tab opens it after a login from the app's start: the link
 * carries the user's name, WeChat answers that it isn't installed, and 二维码 shows the app's link
 * as a QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAwardActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private static String readQr(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void theLinkCarriesTheUsersNameWeChatIsMissingAndTheQrIsTheAppsLink() throws Exception {
        Activity main = AppTestSupport.loginFromStart("13800000401");
        ShareAwardActivity share = (ShareAwardActivity) AppTestSupport.openFromPersonTab(main, R.id.person_share);

        String nick = UserInfoService.getInstance().getUserInfo().getNickName();
        assertEquals("138****0401", nick);
        assertTrue(share.shareUrl, share.shareUrl.startsWith(server.baseUrl() + "/share-award/award.html?userName=" + nick));

        AppTestSupport.click(share.share_wx);
        assertEquals("未安装微信客户端，请先安装", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        AppTestSupport.click(share.share_fc);
        assertEquals("未安装微信客户端，请先安装", ShadowToast.getTextOfLatestToast());

        AppTestSupport.click(share.share_qr);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.dialogs_award_picture);
        assertEquals(server.baseUrl() + "/apk/client.apk", readQr(((BitmapDrawable) picture.getDrawable()).getBitmap()));
    }
}
