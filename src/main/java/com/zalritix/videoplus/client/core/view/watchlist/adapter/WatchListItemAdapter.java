package com.zalritix.videoplus.client.core.view.watchlist.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListItem;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A watch-list page's programmes: each row shows the name and the page's line about it, and a tap
 * opens the programme on its play detail page under the watch list's navigation.
 */
public class WatchListItemAdapter extends RecyclerView.Adapter<WatchListItemAdapter.ItemHolder> {
    private final String secNav;
    private List<WatchListItem> items = new ArrayList<>();

    /** @param secNav the page's name, the second level of the play detail page's navigation */
    public WatchListItemAdapter(String secNav) {
        this.secNav = secNav;
    }

    public void setItems(List<WatchListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watchlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final WatchListItem item = items.get(position);
        holder.name.setText(item.getProgramName());
        holder.info.setText(item.getInfo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayData data = new PlayData();
                data.setVideoType(item.getVideoType());
                data.setProgramSetId(item.getProgramSetId());
                data.setProgramName(item.getProgramName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("PlayData", data);
                PlayDetailActivity.start(v.getContext(), bundle, "追剧", secNav, item.getProgramName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;

        ItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_watchlist_name);
            info = view.findViewById(R.id.tv_watchlist_info);
        }
    }
}
