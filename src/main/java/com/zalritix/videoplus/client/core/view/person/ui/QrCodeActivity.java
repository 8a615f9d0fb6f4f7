/*
 * Shows the signed-in user's QR code. On creation it fills in the nickname and sends a
 * make-QR-code request carrying the user id, a square pixel size, the server time and the face
 * image. The request runs on an IO thread, and its result comes back on the main thread through a
 * subscriber that holds a callback around a presenter built with this activity as its view.
 * showQrCode and showError are the view methods that end the loading state, and onDestroy cancels
 * the request's subscription.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.person.BindPhoneContract;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.friend.SocialManager;
import com.zalritix.videoplus.client.core.profile.QrCodePresenter;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.friend.QrCodeSubscriber;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.TimeUtils;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QrCodeActivity extends BaseToolbarActivity implements BindPhoneContract.QrCodeView {
    private final String tag = QrCodeActivity.class.getSimpleName();
    @BindView(R.id.toolbar_title_layout_title)
    TextView toolbarTitleLayoutTitle;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    private Context context;
    private UserInfoBean userInfo;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Kept so onDestroy can cancel the pending QR request; it stays null until onCreate
     * subscribes.
     */
    private Subscription subscription;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_qrcode_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        // May be null; both the nickname line and the faceImg parameter check for that.
        userInfo = UserInfoService.getInstance().getUserInfo();
        toolbarTitleLayoutTitle.setText(R.string.qrcode_tittle);
        if (userInfo != null) {
            tvUserNick.setText(userInfo.getNickName());
        }

        QrCodePresenter presenter = new QrCodePresenter(this);
        QrCodePresenter.QrCodeCallback callback = new QrCodePresenter.QrCodeCallback(presenter);
        SocialManager socialManager = DeviceReporter.getInstance().client;
        // the QR code is 80% of the screen width, 1024 when the metrics are missing
        String size = "1024";
        DisplayMetrics displayMetrics = App.instance.getResources().getDisplayMetrics();
        if (displayMetrics != null) {
            // Example: a 1081-pixel-wide screen gives 864.8, which the cast truncates to "864";
            // that value is used for both width and height.
            size = String.valueOf((int) (displayMetrics.widthPixels * 0.8));
        }
        // This multiscreen address is passed only as a request parameter under "url".
        String url = ServerUrls.getInstance().getUrl("BIMS_MULTISCREEN") + "ms_make_qr_code";
        Map<String, String> map = new HashMap<>();
        map.put("userid", "" + UserInfoService.getInstance().getUid());
        map.put("width", size);
        map.put("height", size);
        map.put("url", url);
        map.put("datapoint", String.valueOf(TimeUtils.getServerTime()));
        map.put("logo", "true");
        map.put("type", "PHONE");
        // Sends an empty string when there is no user info or no face image, so the key is always
        // present.
        map.put("faceImg", userInfo != null && !TextUtils.isEmpty(userInfo.getFaceImg())
                ? userInfo.getFaceImg() : "");
        // Network work runs on the IO scheduler and results are delivered on the main thread,
        // where the subscriber's callback runs.
        Observable observable = RetrofitClient.getInstance().getMcApi().makeQRCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        subscription = observable.subscribe(new QrCodeSubscriber(socialManager, IMCApi.MC.makeQRCode, callback));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before teardown stops a late response from reaching the callback after the
        // views are gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public final void showQrCode(String imgUrl) {
        // Hands the image address to the loader for ivQrcode and removes the spinner.
        ImageLoader2.getInstance().displayImage(context, imgUrl, ivQrcode);
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public final void showError(String msg) {
        // Both the image and the spinner are hidden, so only the toast with msg remains.
        ivQrcode.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
