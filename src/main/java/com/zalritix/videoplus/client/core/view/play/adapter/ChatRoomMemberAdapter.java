package com.zalritix.videoplus.client.core.view.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.List;

/**
 * Grid of a chat room's members, each an icon and a nickname. A member whose face image is "add"
 * is the invite tile: tapping it tells the listener.
 */
public final class ChatRoomMemberAdapter extends RecyclerView.Adapter<ChatRoomMemberAdapter.MemberHolder> {

    public interface InviteListener {
        void onInvite();
    }

    public InviteListener inviteListener;
    /** The members shown; the screen refills this list. */
    public List<FriendBean> data;
    private final Context context;

    public ChatRoomMemberAdapter(List<FriendBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_room_member, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        FriendBean member = data.get(position);
        if ("add".equals(member.getFaceImg())) {
            Glide.clear(holder.ivIcon);
            holder.ivIcon.setImageResource(R.drawable.chat_icon_add);
            holder.tvName.setText(R.string.chat_invite_title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inviteListener != null) {
                        inviteListener.onInvite();
                    }
                }
            });
        } else {
            ImageLoader2.loadImage(context, member.getFaceImg(), holder.ivIcon, R.mipmap.icon_head);
            holder.tvName.setText(member.getNickName());
            holder.itemView.setOnClickListener(null);
        }
    }

    static final class MemberHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        MemberHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.member_item_icon);
            tvName = (TextView) itemView.findViewById(R.id.member_item_name);
        }
    }
}
