/*
 * Shows the stored user's name, nickname, phone and avatar, and offers logout. onResume calls
 * refreshUserInfo, which rereads the user and rebuilds the presenter, or sends the user to login
 * when no user is stored. Clicks on the avatar, nickname and QR code open other screens. The
 * logout button asks for confirmation, clears local user state, stops reporting and XMPP, and then
 * asks the presenter to clear history. The success callback posts an event and returns to login,
 * while failure only shows a toast.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.person.AvatarContract;
import com.zalritix.videoplus.client.core.profile.ClearHistoryPresenter;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.load.LoginActivity;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.device.XmppManager;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.widget.AlertDialogHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新用户信息界面
 */
public class UserDetailActivity extends BaseToolbarActivity implements AvatarContract.UserDetailView {
    private static final String TAG = UserDetailActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_layout_right_iv)
    ImageView toolbarTitleLayoutRightIv;
    @BindView(R.id.toolbar_title_layout_right_tv)
    TextView toolbarTitleLayoutRightTv;
    @BindView(R.id.toolbar_title_layout_title)
    TextView toolbarTitleLayoutTitle;
    @BindView(R.id.civIcon_head)
    CircleImageView civIconHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.btn_cancle)
    Button btnCancle;

    private Context context;
    private UserInfoBean user;
    private ClearHistoryPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);
        // refreshUserInfo runs from onResume, so the fields show edits made in PhotoSelectActivity
        // or UserNickActivity after returning.
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_personinfo_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void refreshUserInfo() {
        toolbarTitleLayoutTitle.setText(R.string.person_detail);
        toolbarTitleLayoutRightIv.setVisibility(View.GONE);
        toolbarTitleLayoutRightTv.setVisibility(View.GONE);
        btnCancle.setText(R.string.quit_account);
        // The user and presenter are replaced on every resume, so the logout handler always uses
        // the presenter from the latest refresh.
        user = UserInfoService.getInstance().getUserInfo();
        presenter = new ClearHistoryPresenter(this);
        if (null != user) {
            // With a nickname, both name fields show it. Without one, the name field shows the
            // phone number and the nickname field is blanked; for example, phone 123 with an empty
            // nickname shows name 123 and an empty nickname.
            if (!TextUtils.isEmpty(user.getNickName())) {
                tvUserName.setText(user.getNickName());
                tvUserNick.setText(user.getNickName());
            } else {
                tvUserName.setText(user.getPhoneNo());
                tvUserNick.setText("");
            }
            tvUserPhone.setText(user.getPhoneNo());

            // When this check fails, the face image value goes to ImageLoader2 unchanged, even if
            // it is empty. The default head icon is set only when the check passes and no face
            // image is stored.
            if ("TPSJYL".equals("TPJS") && TextUtils.isEmpty(user.getFaceImg())) {
                civIconHead.setImageResource(R.mipmap.icon_head_light);
            } else {
                ImageLoader2.getInstance().loadImage(context, user.getFaceImg(), civIconHead);
            }
        } else {
            // With no stored user, this opens login with type 1. This activity is finished, so
            // it does not stay on the back stack.
            Log.e(TAG, "用户信息为空");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }
    }


    @OnClick({R.id.civIcon_head, R.id.tv_userNick, R.id.tv_qrCode, R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civIcon_head:
                startActivity(new Intent(context, PhotoSelectActivity.class));
                break;
            case R.id.tv_userNick:
                startActivity(new Intent(context, UserNickActivity.class));
                break;
            case R.id.tv_qrCode:
                startActivity(new Intent(context, QrCodeActivity.class));
                break;
            case R.id.btn_cancle:
                AlertDialogHolder.AlertDialogBuilder mAlertDialogBuilder = new AlertDialogHolder.AlertDialogBuilder(this);
                mAlertDialogBuilder.title = "";
                // Not cancelable, so only the buttons close the dialog. The cancel button's
                // listener does nothing further.
                mAlertDialogBuilder.cancelable = false;
                mAlertDialogBuilder.setMessage(R.string.checkout_dialog_content)
                        .setNegativeButton(true, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Local user state is cleared and reporting and XMPP are stopped before
                        // clearHistory runs. If logout then fails, the screen stays open with the
                        // local user already cleared.
                        UserInfoService.getInstance().clear();
                        //下线时停止定时上报
                        DeviceReporter.getInstance().stopReporting();
                        //停止xmpp
                        XmppManager.getInstance().stopXmpp();
                        UserInfoService.getInstance().clear();
                        // onLogoutSuccess and onLogoutFailure below are this view's handlers for
                        // how the logout ends.
                        presenter.clearHistory();
                    }
                }).create().show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public final void onLogoutSuccess() {
        // Event 1003 is posted before navigation. Login then opens with type 1, the same extra
        // used for a missing user, and this screen finishes so it leaves the back stack.
        EventBus.getDefault().post(new MessageEvent(1003));
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onLogoutFailure() {
        showToast(R.string.checkout_failure);
    }
}
