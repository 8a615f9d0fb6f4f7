package com.zalritix.videoplus.client.core.view.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.person.CollectionBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.List;

/**
 * Rows of the collections: poster, name and the last programme; in edit mode each row shows a
 * delete button. items is the list the screen passed.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDeleteListener {
        void onDeleteItem(int position, CollectionBean.DataBean bean);
    }

    public final List<CollectionBean.DataBean> items;
    public boolean editMode;
    public OnItemClickListener itemClickListener;
    private final Context context;
    private final OnItemDeleteListener deleteListener;

    public CollectionAdapter(Context context, List<CollectionBean.DataBean> items, OnItemDeleteListener deleteListener) {
        this.context = context;
        this.items = items;
        this.deleteListener = deleteListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_person_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CollectionBean.DataBean bean = items.get(position);
        holder.name.setText(bean.getObjectName());
        holder.info.setText(bean.getLastProgramName());
        ImageLoader2.loadImage(context, bean.getVerticalImg(), holder.poster);
        holder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (itemClickListener != null && at != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(at);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    deleteListener.onDeleteItem(at, items.get(at));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView poster;
        final TextView name;
        final TextView info;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.item_record_poster);
            name = itemView.findViewById(R.id.item_record_name);
            info = itemView.findViewById(R.id.item_record_info);
            delete = itemView.findViewById(R.id.item_record_delete);
        }
    }
}
