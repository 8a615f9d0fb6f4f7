/*
 * Shows the members of the current chat room in a six-column grid. The grid ends with an invite
 * tile that opens ChatInviteActivity, and a leave button posts an event and closes the screen.
 * Member JIDs come from ChatPrivateFragment.mucRoom, and each is mapped to a FriendBean through
 * ChatUtils. loadFriends runs after the adapter and its InviteListener are set up in onCreate,
 * because it writes straight into adapter.data.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.view.play.adapter.ChatRoomMemberAdapter;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomMemberActivity extends BaseToolbarActivity {
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;

    @BindView(R.id.bt_leave)
    Button btLeave;

    ChatRoomMemberAdapter adapter;
    /**
     * Holds only the real members between loads. The invite placeholder is added just for the copy
     * into the adapter and then removed again.
     */
    List<FriendBean> friends = new ArrayList<>();
    /**
     * Filled from the launching intent's extras in loadFriends. onInvite passes it on unchanged,
     * so the invite screen receives the same extras this screen got.
     */
    Bundle bundle;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_chatroommember_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the RecyclerView is configured, or rvFriends is still null.
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.chat_invite_title));

        GridLayoutManager manager = new GridLayoutManager(this, 6);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvFriends.setLayoutManager(manager);
        // The adapter starts empty, and loadFriends then fills its data list in place.
        adapter = new ChatRoomMemberAdapter(new ArrayList(), this);
        rvFriends.setAdapter(adapter);
        adapter.inviteListener = new ChatRoomMemberAdapter.InviteListener() {
            @Override
            public void onInvite() {
                Intent intent = new Intent(ChatRoomMemberActivity.this, ChatInviteActivity.class);
                intent.putExtras(bundle);
                ChatRoomMemberActivity.this.startActivity(intent);
                // Finishing here replaces this screen with the invite screen, so pressing back
                // from the invite screen does not return to this member list.
                ChatRoomMemberActivity.this.finish();
            }
        };
        loadFriends();
    }

    private void loadFriends() {
        // Members are listed only when the intent carries extras. Without extras the grid shows
        // just the invite tile.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String jid : ChatUtils.getRoomMembers(ChatPrivateFragment.mucRoom)) {
                FriendBean friendBean = ChatUtils.fetchFriendBean(jid);
                friends.add(friendBean);
            }
        }

        // placeholder item shown as the invite tile at the end of the grid
        FriendBean invite = new FriendBean();
        invite.setFaceImg("add");
        // Inserting at index size() appends the tile. For example, with 3 members it lands at
        // index 3, so the grid shows 4 items with the tile last.
        if (friends != null)
            friends.add(friends.size(), invite);
        if (friends != null) {
            // The adapter's list is cleared and refilled with copies of the references, so
            // removing the tile from friends afterwards leaves it in the adapter.
            adapter.data.clear();
            adapter.data.addAll(friends);
            adapter.notifyDataSetChanged();
        }
        if (friends != null)
            friends.remove(invite);
    }

    @OnClick(R.id.bt_leave)
    public void onClick() {
        // Posts a MessageEvent of type 1012 on the default EventBus for any subscriber, then
        // closes this screen.
        MessageEvent messageEvent = new MessageEvent(1012);
        EventBus.getDefault().post(messageEvent);
        finish();
    }



}
