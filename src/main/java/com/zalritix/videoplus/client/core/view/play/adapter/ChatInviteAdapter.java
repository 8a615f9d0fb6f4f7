package com.zalritix.videoplus.client.core.view.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.List;

/**
 * Grid of the friends to pick from: each cell an icon, a name and a check box. Tapping a cell
 * flips the friend's selected flag and tells the listener.
 */
public final class ChatInviteAdapter extends RecyclerView.Adapter<ChatInviteAdapter.FriendHolder> {

    public interface OnSelectionChangeListener {
        void onSelectionChanged();
    }

    public OnSelectionChangeListener onSelectionChangeListener;
    /** The friends shown. */
    public List<FriendBean> lists;
    private final Context context;

    public ChatInviteAdapter(List<FriendBean> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    /** Shows these friends instead. */
    public void setData(List<FriendBean> data) {
        lists = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public FriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_invite_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(final FriendHolder holder, int position) {
        final FriendBean friend = lists.get(position);
        ImageLoader2.loadImage(context, friend.getFaceImg(), holder.ivIcon, R.mipmap.icon_head);
        holder.tvName.setText(TextUtils.isEmpty(friend.getNickName()) ? friend.getName() : friend.getNickName());
        holder.cbCheck.setChecked(friend.getSelected() != null && friend.getSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !(friend.getSelected() != null && friend.getSelected());
                friend.setSelected(selected);
                holder.cbCheck.setChecked(selected);
                if (onSelectionChangeListener != null) {
                    onSelectionChangeListener.onSelectionChanged();
                }
            }
        });
    }

    static final class FriendHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final CheckBox cbCheck;

        FriendHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.invite_item_icon);
            tvName = (TextView) itemView.findViewById(R.id.invite_item_name);
            cbCheck = (CheckBox) itemView.findViewById(R.id.invite_item_check);
        }
    }
}
