/*
 * Shows one contact's avatar, name and phone number, and lets the user add that contact as a
 * friend or delete them. onCreate reads the contact from the launching intent and checks the local
 * friend store once to set isFriend. That flag picks the title and the button label, and on click
 * it picks whether the presenter adds or deletes. The presenter reports back through the
 * FriendCallback methods. On success, a deletion is also removed from the local store, an event is
 * posted on the default EventBus, and the screen closes.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.bean.person.RegisterUserBean;
import com.zalritix.videoplus.client.core.person.FriendContract;
import com.zalritix.videoplus.client.core.profile.FriendRequestPresenter;
import com.zalritix.videoplus.client.core.user.FriendService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class FriendDetailActivity extends BaseToolbarActivity implements FriendContract.FriendCallback {
    private static final String TAG = FriendDetailActivity.class.getSimpleName();

    @BindView(R.id.toolbar_title_layout_title)
    TextView toolbarTitleLayoutTitle;
    @BindView(R.id.civ_friHeadIcon)
    CircleImageView civFriHeadIcon;
    @BindView(R.id.tv_friNick)
    TextView tvFriNick;
    @BindView(R.id.tv_friPhone)
    TextView tvFriPhone;
    @BindView(R.id.btn_cancle)
    Button btnCancle;

    private FriendRequestPresenter presenter;
    private Context context;
    /**
     * Contact received in the intent extra "contact". It is set once in onCreate and read by every
     * handler, so it must be non-null after creation.
     */
    private RegisterUserBean.UserInfoBean contact;
    /**
     * True when the contact was in the local friend store at creation. It is never reassigned,
     * because the screen finishes after any successful operation.
     */
    private boolean isFriend = false;
    private UserInfoBean userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        userInfo = UserInfoService.getInstance().getUserInfo();
        presenter = new FriendRequestPresenter(this);


        // The intent must carry this extra with this type. With no extras bundle this line throws,
        // and with no "contact" entry the getUid call below throws.
        contact = (RegisterUserBean.UserInfoBean) getIntent().getExtras().get("contact");

        if (FriendService.getInstance().getFriendById(contact.getUid()) == null) {
            isFriend = false;
            toolbarTitleLayoutTitle.setText(R.string.add_friend);
            btnCancle.setText(R.string.add_friend_button);

        } else {
            isFriend = true;
            toolbarTitleLayoutTitle.setText(R.string.friend_detail);
            btnCancle.setText(R.string.delete_friend);

        }
        ImageLoader2.getInstance().loadImage(context, contact.getFaceImg(), civFriHeadIcon);
        // The nickname falls back to the phone number, so a contact with an empty nickname shows
        // the phone number both here and in tvFriPhone.
        if (!TextUtils.isEmpty(contact.getNickName())) {
            tvFriNick.setText(contact.getNickName());
        } else {
            tvFriNick.setText(contact.getPhoneNo());

        }
        tvFriPhone.setText(contact.getPhoneNo());

    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_friend_detail;
    }


    @OnClick(R.id.btn_cancle)
    public void onClick() {

        RegisterUserBean.UserInfoBean contact = this.contact;
        presenter = new FriendRequestPresenter(this);
        RecFriendBean recFriendBean = new RecFriendBean();
        recFriendBean.setPhoneNo(contact.getPhoneNo());
        // The request carries both phone and uid for an add. Deletion uses only the uid, passed as
        // a decimal string, for example 42 becomes "42".
        recFriendBean.setUserId(contact.getUid());

        if (!isFriend) {
            presenter.addFriend(recFriendBean);
        } else {
            presenter.deleteFriend(String.valueOf(contact.getUid()));
        }

    }

    @Override
    public void onOperationSuccess() {
        if (!isFriend) {
            ToastUtils.showToast(this, "添加好友成功");
            // 1018: a friend was added
            EventBus.getDefault().post(new MessageEvent(1018));
        } else {
            ToastUtils.showToast(this, "删除好友成功");
            // The local record is fetched again by uid and removed, so later lookups such as the
            // one in onCreate treat this contact as not a friend.
            FriendBean info = FriendService.getInstance().getFriendById(contact.getUid());
            FriendService.getInstance().deleteFriend(info);
            // 1017: a friend was deleted
            EventBus.getDefault().post(new MessageEvent(1017));
        }
        // Both branches finish the screen, which is why isFriend never has to be flipped after an
        // operation.
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void onNetworkError() {
        ToastUtils.showToast(this, "网络异常");
    }


}
