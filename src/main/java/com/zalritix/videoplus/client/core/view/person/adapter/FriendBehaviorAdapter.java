package com.zalritix.videoplus.client.core.view.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.person.HistoryBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.List;

/**
 * Cells of a friend's latest history or collections: the poster and the program's name; a tap
 * hands the entry to the listener.
 */
public class FriendBehaviorAdapter extends RecyclerView.Adapter<FriendBehaviorAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(HistoryBean.DataBean data);
    }

    private final Context context;
    private final List<HistoryBean.DataBean> data;
    private final OnItemClickListener listener;

    public FriendBehaviorAdapter(Context context, List<HistoryBean.DataBean> data, OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_behavior, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HistoryBean.DataBean item = data.get(position);
        ImageLoader2.loadImage(context, item.getVerticalImg(), holder.poster);
        holder.name.setText(item.getObjectName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.item_behavior_poster);
            name = itemView.findViewById(R.id.item_behavior_name);
        }
    }
}
