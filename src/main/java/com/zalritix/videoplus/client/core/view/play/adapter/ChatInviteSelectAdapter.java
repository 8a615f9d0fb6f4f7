package com.zalritix.videoplus.client.core.view.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.List;

/**
 * Row of the picked friends' icons; tapping one asks the listener to remove it.
 */
public final class ChatInviteSelectAdapter extends RecyclerView.Adapter<ChatInviteSelectAdapter.IconHolder> {

    public interface OnRemoveListener {
        void onItemRemove(int position);
    }

    public OnRemoveListener onRemoveListener;
    /** The picked friends; the screen refills this list. */
    public List<FriendBean> lists;
    private final Context context;

    public ChatInviteSelectAdapter(List<FriendBean> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_invite_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final IconHolder holder, int position) {
        ImageLoader2.loadImage(context, lists.get(position).getFaceImg(), holder.ivIcon, R.mipmap.icon_head);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRemoveListener != null) {
                    onRemoveListener.onItemRemove(holder.getAdapterPosition());
                }
            }
        });
    }

    static final class IconHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;

        IconHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.invite_select_icon);
        }
    }
}
