/*
 * Guides the user through linking a TV: the scan button sends signed-in users to the QR capture
 * screen and sends anonymous users to login, and the scan result comes back as an EventBus
 * message. A scanned code that starts with "h" is parsed as a URL query, and its userid value
 * becomes the TV uid. A FAMILY relation request is then sent on an IO thread, and its outcome is
 * delivered on the main thread through an AdCheckCallback wrapping the AdPresenter built on this
 * view. The toolbar's right action instead runs a personal check and leaves through the
 * ConnectTvNavigator callbacks. The activity stays registered on EventBus from onCreate to
 * onDestroy.
 */
package com.zalritix.videoplus.client.core.view.familytv;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.contract.login.ConnectTvContract;
import com.zalritix.videoplus.client.core.contract.login.PersonalCheckContract;
import com.zalritix.videoplus.client.core.friend.BoolResultSubscriber;
import com.zalritix.videoplus.client.core.friend.SocialManager;
import com.zalritix.videoplus.client.core.presenter.login.AdCheckCallback;
import com.zalritix.videoplus.client.core.presenter.login.AdPresenter;
import com.zalritix.videoplus.client.core.presenter.login.PersonalCheckPresenter;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.load.LoginActivity;
import com.zalritix.videoplus.client.core.view.watchlist.ui.CheckFavoriteActivity;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.widget.StatusToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Explains how to link a TV and opens the QR scanner; a scanned TV code
 * creates a family relation between this phone and the TV.
 */

public class ConnectTVHelp extends BaseToolbarActivity implements ConnectTvContract.AdView, PersonalCheckContract.ConnectTvNavigator {

    /**
     * Used only as the tag of the error logs in onMessageEvent.
     */
    private static final String TAG = ConnectTVHelp.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_scan_btn)
    Button mScanBtn;

    /**
     * Built in onCreate with this activity as its view; onMessageEvent wraps it in the
     * AdCheckCallback for each relation request.
     */
    private AdPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mToolbar and mScanBtn through ConnectTVHelp_ViewBinding and wires the scan button
        // to onClick, so it must run before either field is used.
        ButterKnife.bind(this);
        // Registration lets onMessageEvent receive the scan result posted while the capture screen
        // is on top; the matching unregister in onDestroy stops events reaching a finished
        // activity.
        EventBus.getDefault().register(this);

        presenter = new AdPresenter(ConnectTVHelp.this);

        setToolbarTitle(getString(R.string.album_help));
        setToolbarOptions(false, 0, true, R.string.guider_skip_);
        // The right-hand toolbar action does not leave this screen directly: it hands this
        // activity, as its ConnectTvNavigator, to a new PersonalCheckPresenter and asks it to
        // check.
        toolbarClickListener = new OnToolbarClickListener() {
            @Override
            public void onRightClick(View v) {
                PersonalCheckPresenter presenter = new PersonalCheckPresenter(ConnectTVHelp.this);
                presenter.checkHavePersonal();

            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_tv_help;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Anonymous users get a toast and the login screen instead of the scanner; signed-in users
     * open the capture screen, tagged with this screen's name under "fromActivity".
     */
    @OnClick(R.id.activity_scan_btn)
    public void onClick() {
        if (UserInfoService.getInstance().getUserInfo().getIsAnony()) {
            showToast(R.string.tips_unlogin);
            this.startActivity(new Intent(ConnectTVHelp.this, LoginActivity.class));
        } else {
            Intent intent = new Intent(ConnectTVHelp.this , MipcaCaptureActivity.class);
            intent.putExtra("fromActivity", "ConnectTVHelp");
            startActivity(intent);
        }
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread. Every event whose type
     * is not SCAN_RESULT returns at once.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        new StringBuilder("onMessageEvtent result :").append(event.toString());
        if (event.type != MipcaCaptureActivity.SCAN_RESULT) return;
        String content = event.content;
        // Only content starting with "h" is treated as a TV link; any other scanned text shows the
        // "not a TV code" toast and sends nothing.
        if (content.startsWith("h")) {
            Map<String, String> params = parseQueryParams(content);
            String tvUid = "";
            // tvUid stays "" when the query yields no pairs, and it becomes null when there is no
            // userid key; TextUtils.isEmpty covers both cases, which only log.
            if (params.size() > 0) tvUid = params.get("userid");
            if (!TextUtils.isEmpty(tvUid)) {
                // No relation is requested until the device reporter has reported; otherwise the
                // same failure toast as onScanFailed is shown.
                if (DeviceReporter.reported) {
                    AdPresenter adPresenter = this.presenter;
                    DeviceReporter reporter = DeviceReporter.getInstance();
                    AdCheckCallback callback = new AdCheckCallback(adPresenter);
                    SocialManager socialManager = reporter.client;
                    // Request body: the scanned TV uid, this user's uid, relation type FAMILY,
                    // report type SCANCODE, the area from the BIMS_DOMAIN server URL, and fixed
                    // type and version values.
                    Map<String, String> relationParams = new HashMap<>();
                    relationParams.put("tvAnonymousUid", tvUid);
                    relationParams.put("phoneUid", "" + UserInfoService.getInstance().getUid());
                    relationParams.put("relationType", "FAMILY");
                    relationParams.put("reportType", "SCANCODE");
                    relationParams.put("type", "default");
                    ServerUrls.getInstance();
                    relationParams.put("area", ServerUrls.getUrl("BIMS_DOMAIN"));
                    relationParams.put("version", "taipan6.5");
                    // The request runs on Schedulers.io() and its result is observed on the
                    // Android main thread, so the callback can touch the UI; BoolResultSubscriber
                    // receives the social manager, the createRelation operation and the callback.
                    Observable observable = RetrofitClient.getInstance().getMcApi().createRelation(relationParams)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    observable.subscribe(new BoolResultSubscriber(socialManager, IMCApi.MC.createRelation, callback));
                } else {
                    Log.e(TAG, "mc is not started");
                    StatusToast.Builder builder = new StatusToast.Builder(this);
                    builder.success = false;
                    builder.setTitle(R.string.scan_failed)
                            .setSubText(R.string.scan_failed_desc).show();
                }
            } else {
                Log.e(TAG, "tvUid is null");
            }
        } else {
            showToast(R.string.guider_qrcode_not_tv);
        }
    }

    static Map<String, String> parseQueryParams(String url) {
        Map<String, String> map = new HashMap<>();
        int startIndex = url.indexOf("?");
        String query = url.substring(startIndex + 1);
        if (!TextUtils.isEmpty(query)) {
            for (String p : query.split("&")) {
                String[] p1 = p.split("=");
                if (p1.length > 1) {
                    String key = p1[0];
                    String value = p1[1];
                    map.put(key, value);
                } else {
                    if (!TextUtils.isEmpty(p1[0])) {
                        map.put(p1[0], "");
                    }
                }
            }
        }
        return map;
    }

    /**
     * Reached from the skip path. It brings back the open main screen if a main favourite exists,
     * and opens favourite picking otherwise. This screen closes in both cases.
     */
    @Override
    public void onConnectFinished(boolean isHaveMainFavor) {
        if (isHaveMainFavor) {
            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity, removing the
            // activities above it, and hands it this intent through onNewIntent instead of
            // creating a new one.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {
            startActivity(new Intent(this, CheckFavoriteActivity.class));
        }
        // Runs after either branch, so this screen never stays under the next one.
        finish();
    }

    /**
     * After a relation is created, the family TVs are fetched, the user goes on to pick favourites
     * and this screen closes.
     */
    @Override
    public void onScanSuccess() {
        StatusToast.Builder builder = new StatusToast.Builder(this);
        builder.success = true;
        builder.setTitle(R.string.scan_success)
                .setSubText(R.string.scan_success_desc)
                .show();
        DeviceReporter.getInstance().fetchFamilyDevices(1, null, "default");
        startActivity(new Intent(this, CheckFavoriteActivity.class));
        finish();
    }

    /**
     * Shows the failure toast and stays on this screen, so the user can scan again.
     */
    @Override
    public void onScanFailed() {
        StatusToast.Builder builder = new StatusToast.Builder(this);
        builder.success = false;
        builder.setTitle(R.string.scan_failed)
                .setSubText(R.string.scan_failed_desc).show();
    }

    @Override
    public void onSkipToMain() {
        Intent intent = new Intent(ConnectTVHelp.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        this.finish();
    }
}
