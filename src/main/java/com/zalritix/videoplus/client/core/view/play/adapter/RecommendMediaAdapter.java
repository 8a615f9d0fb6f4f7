package com.zalritix.videoplus.client.core.view.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.List;

/**
 * The programmes recommended when one has played to its end: a row of names. Tapping one tells
 * the listener its position.
 */
public final class RecommendMediaAdapter extends RecyclerView.Adapter<RecommendMediaAdapter.RecommendHolder> {

    public interface OnRecommendItemClickListener {
        void onRecommendItemClick(int position);
    }

    private final Context context;
    private final List<PlayData> list;
    private final OnRecommendItemClickListener listener;

    public RecommendMediaAdapter(Context context, List<PlayData> list, OnRecommendItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_media, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, final int position) {
        PlayData data = list.get(position);
        holder.tvName.setText(TextUtils.isEmpty(data.getProgramName()) ? data.getProgramSeriesName() : data.getProgramName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRecommendItemClick(position);
            }
        });
    }

    static final class RecommendHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        RecommendHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.item_recommend_name);
        }
    }
}
