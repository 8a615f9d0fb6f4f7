package com.zalritix.videoplus.client.core.view.play.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.play.RecommendResult;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.List;

/**
 * The programmes recommended after a purchase, by name; a tap goes to onItemClickListener by
 * position.
 */
public class RecommendProgramAdapter extends RecyclerView.Adapter<RecommendProgramAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener onItemClickListener;
    private final Context context;
    private List<RecommendResult.ResultListEntity> data;

    public RecommendProgramAdapter(Context context, List<RecommendResult.ResultListEntity> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<RecommendResult.ResultListEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recommend_program_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        List<RecommendResult.ResultListEntity.ContentEntity> content = data.get(position).getContent();
        holder.name.setText(content == null || content.isEmpty() ? "" : content.get(0).getContentInfo().getProgramSeriesName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }
}
