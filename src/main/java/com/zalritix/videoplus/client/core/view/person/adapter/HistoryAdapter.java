package com.zalritix.videoplus.client.core.view.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.person.HistoryBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the watch history: poster, name, and the day it was watched ("今天" when it is today);
 * in delete mode each row shows a delete button. mHistoryItem is the list the screen passed.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDeleteListener {
        void onDelete(int position, HistoryBean.DataBean bean);
    }

    public final List<HistoryBean.DataBean> mHistoryItem;
    /** Today as "yyyy.MM.dd", by the server's clock when the screen knows it. */
    public String today = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy.MM.dd");
    public boolean isDelete;
    /** Per-position row states (picked, and the row's own), dropped with their row. */
    public final Map<Integer, Boolean> checkStates = new HashMap<>();
    public final Map<Integer, Boolean> itemStates = new HashMap<>();
    public OnItemClickListener onItemClickListener;
    private final Context context;
    private final OnDeleteListener deleteListener;

    public HistoryAdapter(Context context, List<HistoryBean.DataBean> items, OnDeleteListener deleteListener) {
        this.context = context;
        this.mHistoryItem = items;
        this.deleteListener = deleteListener;
    }

    /** Every row unpicked. */
    public void initCheckStates() {
        for (int i = 0; i < mHistoryItem.size(); i++) {
            checkStates.put(i, false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_person_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HistoryBean.DataBean bean = mHistoryItem.get(position);
        holder.name.setText(bean.getObjectName());
        String day = TimeUtils.formatTime(bean.getDateline() * 1000L, "yyyy.MM.dd");
        holder.info.setText(TextUtils.equals(day, today) ? "今天" : day);
        ImageLoader2.loadImage(context, bean.getVerticalImg(), holder.poster);
        holder.delete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(at);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    deleteListener.onDelete(at, mHistoryItem.get(at));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHistoryItem.size();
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
