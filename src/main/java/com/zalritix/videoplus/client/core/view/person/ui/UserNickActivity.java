package com.zalritix.videoplus.client.core.view.person.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.person.LogoutContract;
import com.zalritix.videoplus.client.core.profile.ProfilePresenter;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.FormatUtils;

/**
 * The profile's nickname editor: 完成 checks the name (FormatUtils.isValidName, else the
 * nickname_tip toast), saves it on the user centre and, through ProfilePresenter, stores the
 * user record fetched back.
 */
public class UserNickActivity extends BaseToolbarActivity implements LogoutContract.ProfileView {
    private EditText etNick;
    private ProfilePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usernick_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ProfilePresenter(this);
        setToolbarTitle(getString(R.string.setting_nickname));
        etNick = findViewById(R.id.et_nickModify);
        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        if (user != null && user.getNickName() != null) {
            etNick.setText(user.getNickName());
        }
        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNick.setText("");
            }
        });
        toolbarRightTv.setText(R.string.operation_done);
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarClickListener = new OnToolbarClickListener() {
            @Override
            public void onRightClick(View view) {
                String nick = etNick.getText().toString().trim();
                if (!FormatUtils.isValidName(nick)) {
                    showToast(R.string.nickname_tip);
                    return;
                }
                presenter.loader.uploadFile(nick, "NICKNAME", new ProfilePresenter.ProfileUpdateCallback(presenter));
            }
        };
    }

    @Override
    public void showSaved() {
        showToast(R.string.person_nick_saved);
        finish();
    }

    @Override
    public void showFailed() {
        showToast(R.string.person_save_failed);
    }

    @Override
    public void showRefreshed() {
    }
}
