/*
 * Lets the user edit the remark name shown for one friend, passed in the intent extras under
 * "friend". The edit box is prefilled on each resume, and its text callbacks cap the length and
 * toggle the clear icon. The done button validates the trimmed text and sends the uid, the
 * friend's uid and the new name to the social API. On success the edited friend is returned to the
 * caller as the result, an event is posted on the EventBus and the screen closes; on failure only
 * a toast shows.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.person.NicknameContract;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.profile.ResultPresenter;
import com.zalritix.videoplus.client.core.retrofit.ISocialApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.FormatUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetFriRemarkActivity extends BaseToolbarActivity implements NicknameContract.ResultView {
    @BindView(R.id.toolbar_title_layout_title)
    TextView toolbarTitleLayoutTitle;
    @BindView(R.id.toolbar_title_layout_right_iv)
    ImageView toolbarTitleLayoutRightIv;
    @BindView(R.id.et_nickModify)
    EditText etNickModify;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.toolbar_title_layout_right_tv)
    TextView toolbarTitleLayoutRightTv;

    private static final String tag = SetFriRemarkActivity.class.getSimpleName();
    /**
     * Length limit checked in afterTextChanged; the onResume prefill stops one short of it, at 11
     * characters.
     */
    private final int maxLength = 12;
    /**
     * Holds the sequence passed to the last beforeTextChanged call; that callback runs before
     * afterTextChanged for each edit, so it is set when afterTextChanged reads it.
     */
    private CharSequence lastText;
    /**
     * Created on the first over-length warning and reused for every later one.
     */
    private Toast toast;
    private Context context;
    private int selectionStart;
    private int selectionEnd;
    /**
     * Result code returned to the caller together with the edited friend in onSaveSuccess.
     */
    private int resultCode = 1;
    private ResultPresenter presenter;
    private FriendBean friend;
    private UserInfoBean userInfo;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_usernick_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        presenter = new ResultPresenter(this);
        // Requires the starting intent to carry extras; the friend itself may still be null, which
        // onResume checks.
        friend = (FriendBean) getIntent().getExtras().getSerializable("friend");
        userInfo = UserInfoService.getInstance().getUserInfo();
        toolbarTitleLayoutTitle.setText(R.string.setRemark_title);
        toolbarTitleLayoutRightIv.setVisibility(View.GONE);
        toolbarTitleLayoutRightTv.setText(R.string.operation_done);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (friend != null) {
            // Runs on every resume, so text typed before the screen was paused is replaced by the
            // friend's stored name. Example: a 15-character name is shown as its first 11
            // characters.
            if (friend.getNickName().length() > 11) {
                String nick = friend.getNickName().substring(0, 11);
                etNickModify.setText(nick);
            } else {
                etNickModify.setText(friend.getNickName());
            }
        }
    }

    @OnClick({R.id.iv_delete, R.id.toolbar_title_layout_right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                etNickModify.setText("");
                break;
            case R.id.toolbar_title_layout_right_tv:
                // Validation uses the trimmed text, and the same trimmed text is what gets sent
                // and later stored in the friend.
                if (FormatUtils.isValidName(etNickModify.getText().toString().trim())) {
                    String remark = etNickModify.getText().toString().trim();
                    String friendUid = String.valueOf(friend.getUid());
                    FriendManager friendManager = presenter.friendManager;
                    ResultPresenter.FriendRemarkCallback callback = new ResultPresenter.FriendRemarkCallback(presenter);
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", FriendManager.getUid());
                    map.put("friendUid", friendUid);
                    map.put("nickName", remark);
                    Observable observable = RetrofitClient.getInstance().getSocialApi().setFriRemark(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // The subscriber reports to a callback around the presenter, which was created
                    // with this activity as its result view.
                    observable.subscribe(new FriendManager.FriendRemarkRequest(friendManager, ISocialApi.US.setFriRemark, callback));
                } else {
                    Toast.makeText(context, getString(R.string.nickname_tip), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @OnTextChanged(value = R.id.et_nickModify,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // The caret positions are read after the edit has been applied.
        selectionStart = etNickModify.getSelectionStart();
        selectionEnd = etNickModify.getSelectionEnd();
        // When the saved sequence has maxLength or more characters, a toast explains the limit,
        // the character before the caret is removed and the text and caret are written back.
        if (lastText.length() >= maxLength) {
            if (toast == null) {
                toast = Toast.makeText(context, context.getResources().getText(R.string.setting_nickname).toString(), Toast.LENGTH_SHORT);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();

            // Deletes from one before the caret start up to the caret end; with no selection, that
            // is the single character just before the caret.
            s.delete(selectionStart - 1, selectionEnd);
            // The caret start is saved first because setText moves the caret; it is restored
            // afterwards.
            int tempSelection = selectionStart;
            etNickModify.setText(s);
            etNickModify.setSelection(tempSelection);
        }

    }

    @OnTextChanged(value = R.id.et_nickModify,
            callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @OnTextChanged(value = R.id.et_nickModify,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the clear icon only while the box has text, so tapping the icon, which empties the
        // box, also hides it.
        if (!TextUtils.isEmpty(etNickModify.getText().toString())) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSaveSuccess() {
        Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The friend object from the intent is updated with the trimmed box text and sent back
        // under the same "friend" key, and event 1018 is posted before the screen finishes.
        friend.setNickName(etNickModify.getText().toString().trim());
        bundle.putSerializable("friend", friend);
        data.putExtras(bundle);
        setResult(resultCode, data);//当前Intent带回去data字段值。
        EventBus.getDefault().post(new MessageEvent(1018));
        finish();
    }

    @Override
    public final void onSaveError(String msg) {
        // The box keeps its text, so the user can retry.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
