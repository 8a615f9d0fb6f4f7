/*
 * Settings screen with a user-auth toggle, a contacts toggle and links to the message and about
 * settings. On creation both toggles show their stored preferences, and the user-auth setting is
 * requested from the user center; a loaded value replaces the toggle state. Tapping the user-auth
 * toggle only flips local state, and the choice is sent to the server from onBackPressed if the
 * setting was loaded or toggled. The contacts toggle mirrors the actual contacts permission,
 * refreshed and saved on each resume, and tapping it opens the system permission screen instead of
 * flipping it.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.person.SettingContract;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.bean.person.SettingBean;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.profile.AuthCallback;
import com.zalritix.videoplus.client.core.profile.SettingPresenter;
import com.zalritix.videoplus.client.core.profile.UpdateErrorCallback;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.PermissionSettingsHelper;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseToolbarActivity implements SettingContract.SettingView {
    @BindView(R.id.activity_appsetting_img_open)
    ImageView settingImgOpen;
    @BindView(R.id.activity_appsetting_img_contact)
    ImageView settingImgContact;
    @BindView(R.id.setting_newmessage)
    TextView settingNewmessage;
    @BindView(R.id.setting_about)
    TextView settingAbout;
    /**
     * True means enabled; it is sent to the server as 0, the same mapping onSettingLoaded reads.
     */
    private boolean userAuthEnabled;
    private boolean contactAuthEnabled;
    private String userId;
    private SettingPresenter presenter;
    /**
     * Last userAuth number from the server; it is written only in onSettingLoaded.
     */
    private int userAuthValue;
    /**
     * Becomes true when the server value arrives or the toggle is tapped; onBackPressed sends
     * nothing while it is false.
     */
    private boolean userAuthLoaded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SettingPresenter(this);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.setting_title));
        userId = String.valueOf(UserInfoService.getInstance().getUid());
        // Defaults to true when nothing is stored; a loaded server value overrides it.
        userAuthEnabled = SpUtils.getInstance().getBoolean2(App.instance, "userAuth", true);
        if (userAuthEnabled) {
            settingImgOpen.setBackgroundResource(R.drawable.img_toggle_open);
        } else {
            settingImgOpen.setBackgroundResource(R.drawable.img_toggle_close);
        }
        // Only sets the starting icon; onResume, which follows onCreate, replaces it with the
        // actual permission state.
        contactAuthEnabled = SpUtils.getInstance().getBoolean2(App.instance, "contactAuth", true);
        if (contactAuthEnabled) {
            settingImgContact.setBackgroundResource(R.drawable.img_toggle_open);
        } else {
            settingImgContact.setBackgroundResource(R.drawable.img_toggle_close);
        }
        ApiCall apiCall = presenter.loader;
        AuthCallback callback = new AuthCallback(presenter);
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("oprUids", userId);
        Observable observable = RetrofitClient.getInstance().getUserCenterApi().getUserAuthSet(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new ApiCall.GetUserAuthCallback(apiCall, IUserCenterApi.UC.getUserAuthSet, callback));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.activity_appsetting_img_open, R.id.activity_appsetting_img_contact, R.id.setting_newmessage, R.id.setting_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_appsetting_img_open:
                // Only the local state and icon change here. Nothing is sent until onBackPressed,
                // which sends the user's choice even if loading the setting failed.
                userAuthLoaded = true;
                if (userAuthEnabled) {
                    settingImgOpen.setBackgroundResource(R.drawable.img_toggle_close);
                    userAuthEnabled = false;
                } else {
                    settingImgOpen.setBackgroundResource(R.drawable.img_toggle_open);
                    userAuthEnabled = true;
                }
                break;
            case R.id.activity_appsetting_img_contact:
                // The toggle is not flipped here; when the user returns from the system screen,
                // onResume reads the permission again.
                new PermissionSettingsHelper(SettingActivity.this).openAppPermissionSettings();
                break;
            case R.id.setting_newmessage:
                Intent intent2 = new Intent(this, SettingMessageActivity.class);
                startActivity(intent2);
                break;
            case R.id.setting_about:
                Intent intent3 = new Intent(this, SettingAboutActivity.class);
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and no subscription is kept, so the update request
        // continues after the screen closes.
        super.onBackPressed();
        if (!userAuthLoaded) {
            return;
        }
        boolean enabled = userAuthEnabled;
        ApiCall apiCall = presenter.loader;
        UpdateErrorCallback callback = new UpdateErrorCallback(presenter);
        Map<String, String> map = new HashMap<>();
        // the server stores an enabled auth as 0
        int userAuth = enabled ? 0 : 1;
        map.put("uid", userId);
        // Example: with the toggle shown open, enabled is true and "0" is sent; with it closed,
        // "1" is sent.
        map.put("userAuth", String.valueOf(userAuth));
        Observable observable = RetrofitClient.getInstance().getUserCenterApi().updateMineAuth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new ApiCall.UpdateMineAuthCallback(apiCall, IUserCenterApi.UC.updateMineAuth, callback, enabled));
        finish();
    }

    @Override
    public final void onSettingLoaded(SettingBean bean) {
        // Reads only the first entry of the returned auth list, so the list must not be empty; 0
        // means enabled and any other number means disabled.
        userAuthValue = bean.getAuths().get(0).getUserAuth();
        userAuthLoaded = true;
        if (userAuthValue == 0) {
            settingImgOpen.setBackgroundResource(R.drawable.img_toggle_open);
            userAuthEnabled = true;
        } else {
            settingImgOpen.setBackgroundResource(R.drawable.img_toggle_close);
            userAuthEnabled = false;
        }
    }

    @Override
    public final void onRequestSucceeded(String msg) {
        msg.toString();
    }

    @Override
    public final void onRequestFailed(String error) {
        // Uses the application context, so the toast does not depend on this activity still being
        // shown.
        Toast.makeText(App.instance, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again after returning from the permission screen opened by the
        // contacts toggle.
        if (PermissionSettingsHelper.hasContacts(SettingActivity.this)) {
            settingImgContact.setBackgroundResource(R.drawable.img_toggle_open);
            contactAuthEnabled = true;
        } else {
            settingImgContact.setBackgroundResource(R.drawable.img_toggle_close);
            contactAuthEnabled = false;
        }
        // Saving the actual permission keeps the stored preference that onCreate reads in line
        // with it.
        SpUtils.getInstance().saveBoolean(App.instance, "contactAuth", Boolean.valueOf(contactAuthEnabled));
    }
}
