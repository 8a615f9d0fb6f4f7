package com.zalritix.videoplus.client.core.view.album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.album.AlbumResultBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the album grid: the cover and the name; a tap goes to itemClickListener by position.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public final List<AlbumResultBean.AlbumListBean> dataList = new ArrayList<>();
    public ItemClickListener itemClickListener;
    private final Context context;

    public AlbumListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AlbumResultBean.AlbumListBean album = dataList.get(position);
        holder.name.setText(album.getName());
        ImageLoader2.load(context, album.getCover(), R.drawable.icon_load_bg, holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_album_cover);
            name = itemView.findViewById(R.id.item_album_name);
        }
    }
}
