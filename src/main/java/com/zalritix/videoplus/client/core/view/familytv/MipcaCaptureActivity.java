package com.zalritix.videoplus.client.core.view.familytv;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mining.app.zxing.camera.CameraManager;
import com.zalritix.videoplus.client.BaseActivity;
import com.zalritix.videoplus.client.core.friend.BoolResultSubscriber;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.widget.StatusToast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The QR scanner: decodes the camera's frame with ZXing and hands the text on as the screen that
 * opened it (extra fromActivity) reads it. The TV guide gets event SCAN_RESULT with the text as
 * content; AddFriendActivity gets event FRIEND_SCAN_RESULT with {"userid"} as data; from
 * FamilyActivity or the remote's tip the scanned TV is bound here and the user lands on
 * FamilyActivity with isAddSuccess. A frame without a code leaves the scanner open.
 */
public class MipcaCaptureActivity extends BaseActivity {
    /** The TV guide's scan result. */
    public static final int SCAN_RESULT = 5001;
    /** A friend's code scanned for AddFriendActivity. */
    public static final int FRIEND_SCAN_RESULT = 5003;

    private String fromActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        fromActivity = getIntent().getStringExtra("fromActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bitmap frame = CameraManager.get(this).takeFrame();
        String text = frame == null ? null : decode(frame);
        if (text != null) {
            handleDecode(text);
        }
    }

    /** The text of the QR code in the frame, or null when it holds none. */
    static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(bitmap).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    void handleDecode(String text) {
        if ("ConnectTVHelp".equals(fromActivity)) {
            EventBus.getDefault().post(new MessageEvent(SCAN_RESULT, text));
            finish();
        } else if ("AddFriendActivity".equals(fromActivity)) {
            MessageEvent event = new MessageEvent(FRIEND_SCAN_RESULT);
            try {
                String userId = ConnectTVHelp.parseQueryParams(text).get("userid");
                event.data = new JSONObject().put("userid", userId).toString();
            } catch (JSONException e) {
                event.data = "{}";
            }
            EventBus.getDefault().post(event);
            finish();
        } else {
            bindTv(text);
        }
    }

    /** Binds the TV whose code this is, as the TV guide does, and opens the TV list on success. */
    private void bindTv(String text) {
        String tvUid = text.startsWith("h") ? ConnectTVHelp.parseQueryParams(text).get("userid") : null;
        if (TextUtils.isEmpty(tvUid)) {
            showToast(R.string.guider_qrcode_not_tv);
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tvAnonymousUid", tvUid);
        params.put("phoneUid", "" + UserInfoService.getInstance().getUid());
        params.put("relationType", "FAMILY");
        params.put("reportType", "SCANCODE");
        params.put("type", "default");
        params.put("area", ServerUrls.getUrl("BIMS_DOMAIN"));
        params.put("version", "taipan6.5");
        RetrofitClient.getInstance().getMcApi().createRelation(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BoolResultSubscriber(DeviceReporter.getInstance().client, IMCApi.MC.createRelation,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object bound) {
                                if ((Boolean) bound) {
                                    DeviceReporter.getInstance().fetchFamilyDevices(1, null, "default");
                                    Intent intent = new Intent(MipcaCaptureActivity.this, FamilyActivity.class);
                                    intent.putExtra("isAddSuccess", true);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                } else {
                                    showScanFailed();
                                }
                                finish();
                            }

                            @Override
                            public void onError(String error) {
                                showScanFailed();
                                finish();
                            }
                        }));
    }

    private void showScanFailed() {
        StatusToast.Builder builder = new StatusToast.Builder(this);
        builder.success = false;
        builder.setTitle(R.string.scan_failed).setSubText(R.string.scan_failed_desc).show();
    }
}
