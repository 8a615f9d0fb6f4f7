package com.zalritix.videoplus.client.core.view.load;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.BaseActivity;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.bean.home.AdBean;
import com.zalritix.videoplus.client.core.contract.login.BootContract;
import com.zalritix.videoplus.client.core.presenter.login.BootDeviceCallback;
import com.zalritix.videoplus.client.core.presenter.login.BootPresenter;
import com.zalritix.videoplus.client.core.retrofit.IBIMSApi;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.dialog.UpdateDialog;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.statistics.StatisticsUtils;
import com.zalritix.videoplus.client.statistics.jni.HttpStatisticsNative;
import com.zalritix.videoplus.client.utils.SpUtils;

/**
 * The launcher: runs the boot (BIMS, the startup call, the boot ad), shows the ad for its time,
 * runs the device step (user info, jid, XMPP) for a logged-in user and then routes the user on.
 */
public class BootActivity extends BaseActivity implements BootContract.BootView {
    private static final int DEFAULT_AD_SECONDS = 3;
    BootPresenter presenter;
    ImageView ivAd;
    private final Handler handler = new Handler();
    private boolean routed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot);
        ivAd = findViewById(R.id.iv_boot_ad);
        presenter = new BootPresenter(this);
        presenter.requestBims(this);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBootNext() {
        route();
    }

    @Override
    public void onBootDone() {
        route();
    }

    @Override
    public void showAd(AdBean ad) {
        if (ad == null) {
            deviceStep();
            return;
        }
        if (!TextUtils.isEmpty(ad.getImgUrl())) {
            ivAd.setVisibility(View.VISIBLE);
            Glide.with(this).load(ad.getImgUrl()).into(ivAd);
        }
        int seconds = ad.getShowTime() > 0 ? ad.getShowTime() : DEFAULT_AD_SECONDS;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deviceStep();
            }
        }, seconds * 1000L);
    }

    /** A logged-in user's info is refreshed, then BootDeviceCallback fetches the jid and starts XMPP. */
    void deviceStep() {
        UserInfoService users = UserInfoService.getInstance();
        if (users.isLoggedIn()) {
            presenter.userLoader.loadUserInfo(users.getUid(), new BootDeviceCallback(presenter));
        } else {
            route();
        }
    }

    /**
     * Starts the statistics server and asks BIMS for an update; a guided user goes to the main
     * screen, others to login.
     */
    void route() {
        if (routed || isFinishing()) {
            return;
        }
        routed = true;
        HttpStatisticsNative.getInstance().startHttpd(StatisticsUtils.buildInitParams(App.context));
        UpdateDialog.checkUpdate(App.context).subscribe(new ApiSubscriber(IBIMSApi.BIMS.checkUpdate));
        if (SpUtils.getInstance().getBoolean2(this, "IS_GUIDED", false)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
