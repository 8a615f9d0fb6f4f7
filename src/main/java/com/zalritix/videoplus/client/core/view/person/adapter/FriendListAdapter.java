package com.zalritix.videoplus.client.core.view.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.person.FriendWatchingBean;
import com.zalritix.videoplus.client.core.user.FriendService;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the friend list: avatar, the friend's remark (else name, else phone) and what the friend
 * watches now (from FriendService.friendWatchingMap); a friend who is watching gets a join button
 * (ask to watch together) and a watch button (open the same program).
 */
public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);

        void sendFriendMessage(FriendBean bean);

        void playFriendWatching(FriendWatchingBean bean);
    }

    private final Context context;
    private final ItemClickListener listener;
    private List<FriendBean> data = new ArrayList<>();

    public FriendListAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<FriendBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FriendBean friend = data.get(position);
        ImageLoader2.loadHeadIcon(context, friend.getFaceImg(), holder.head);
        holder.name.setText(!TextUtils.isEmpty(friend.getNickName()) ? friend.getNickName()
                : !TextUtils.isEmpty(friend.getName()) ? friend.getName() : friend.getPhoneNo());
        final FriendWatchingBean watching = FriendService.getInstance().friendWatchingMap.get(String.valueOf(friend.getUid()));
        boolean isWatching = watching != null && !TextUtils.isEmpty(watching.getLastProgramName());
        holder.watching.setText(isWatching ? watching.getLastProgramName() : "");
        holder.join.setVisibility(isWatching ? View.VISIBLE : View.GONE);
        holder.play.setVisibility(isWatching ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.sendFriendMessage(friend);
            }
        });
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.playFriendWatching(watching);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView watching;
        final Button join;
        final Button play;

        ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.item_friend_head);
            name = itemView.findViewById(R.id.item_friend_name);
            watching = itemView.findViewById(R.id.item_friend_watching);
            join = itemView.findViewById(R.id.item_friend_join);
            play = itemView.findViewById(R.id.item_friend_play);
        }
    }
}
