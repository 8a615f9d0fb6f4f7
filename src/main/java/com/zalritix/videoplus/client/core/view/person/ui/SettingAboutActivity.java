/*
 * Shows the app's version name and an update button whose look and clickability depend on a stored
 * check-up state; tapping the button opens an UpdateDialog.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.dialog.UpdateDialog;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

public class SettingAboutActivity extends BaseToolbarActivity{
    @BindView(R.id.setting_about_vision)
    TextView settingAboutVision;
    @BindView(R.id.setting_about_button)
    Button aboutButton;
    /**
     * Read when the activity object is built, before onCreate, with 4 as the default when nothing
     * is stored; values other than 0 and 4 leave the button as the layout defines it.
     */
    private int checkUpState = SpUtils.getInstance().getInt2(App.instance, "checkUp", 4);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.setting_about_shijia));
        PackageManager manager = getPackageManager();
        // If the package lookup fails, the stack trace is printed and the version text keeps its
        // layout value.
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            settingAboutVision.setText(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the update button is only active when the stored check state is 0
        if(checkUpState==0){
            aboutButton.setBackgroundResource(R.drawable.selector_btn_bg_updata);
            aboutButton.setClickable(true);
        }else if(checkUpState==4){
            aboutButton.setBackgroundResource(R.drawable.btn_updtata_gray);
            // This comes after ButterKnife.bind, whose click listener makes the button clickable
            // again; disabling it earlier would be undone by the bind.
            aboutButton.setClickable(false);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_about;
    }

    @OnClick(R.id.setting_about_button)
    public void onClick() {
        // A new dialog is created and shown on each tap.
        new UpdateDialog(this).show();
    }
}
