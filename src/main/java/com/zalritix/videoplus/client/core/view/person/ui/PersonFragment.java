package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.album.ui.MyAlbumActivity;
import com.zalritix.videoplus.client.core.view.load.LoginActivity;
import com.zalritix.videoplus.client.core.view.order.ui.OpenVipActivity;
import com.zalritix.videoplus.client.core.view.order.ui.OrderListActivity;
import com.zalritix.videoplus.client.core.view.order.ui.TicketActivity;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The 我的 tab: the user's head, name and phone (the head opens the profile, or login for the
 * trial user), and one entry for each of the user's screens. The messages entry shows the unread
 * dot that event 1001 lights; opening the messages clears it. Event 1003 (the user changed: login,
 * profile, purchase) asks the user centre for the user again and shows it.
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener {
    private static final int[] ENTRIES = {R.id.person_user, R.id.person_friends, R.id.person_history,
            R.id.person_collection, R.id.person_msg, R.id.person_order, R.id.person_ticket, R.id.person_vip,
            R.id.person_album, R.id.person_share, R.id.person_setting};
    private ImageView head;
    private TextView name;
    private TextView phone;
    private ImageView msgDot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        head = view.findViewById(R.id.person_head);
        name = view.findViewById(R.id.person_name);
        phone = view.findViewById(R.id.person_phone);
        msgDot = view.findViewById(R.id.person_msg_dot);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        EventBus.getDefault().register(this);
        showUser();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    /** The stored user's head, name (nick, else phone) and phone; the trial user is asked to log in. */
    private void showUser() {
        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        if (user == null || user.getIsAnony()) {
            head.setImageResource(R.mipmap.icon_head);
            name.setText(R.string.person_trial_name);
            phone.setText("");
            return;
        }
        name.setText(TextUtils.isEmpty(user.getNickName()) ? user.getPhoneNo() : user.getNickName());
        phone.setText(user.getPhoneNo());
        if (!TextUtils.isEmpty(user.getFaceImg())) {
            ImageLoader2.loadImage(getActivity(), user.getFaceImg(), head);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == 1001) {
            msgDot.setVisibility(View.VISIBLE);
        } else if (event.type == 1003) {
            new ActionLoader().loadUserInfo(UserInfoService.getInstance().getUid(), new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    showUser();
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> screen = null;
        switch (v.getId()) {
            case R.id.person_user:
                UserInfoBean user = UserInfoService.getInstance().getUserInfo();
                if (user == null || user.getIsAnony()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("type", 1));
                    return;
                }
                screen = UserDetailActivity.class;
                break;
            case R.id.person_friends: screen = FriendListActivity.class; break;
            case R.id.person_history: screen = HistoryActivity.class; break;
            case R.id.person_collection: screen = CollectionActivity.class; break;
            case R.id.person_msg:
                msgDot.setVisibility(View.GONE);
                screen = MsgActivity.class;
                break;
            case R.id.person_order: screen = OrderListActivity.class; break;
            case R.id.person_ticket: screen = TicketActivity.class; break;
            case R.id.person_vip: screen = OpenVipActivity.class; break;
            case R.id.person_album: screen = MyAlbumActivity.class; break;
            case R.id.person_share: screen = ShareAwardActivity.class; break;
            case R.id.person_setting: screen = SettingActivity.class; break;
        }
        if (screen != null) {
            startActivity(new Intent(getActivity(), screen));
        }
    }
}
