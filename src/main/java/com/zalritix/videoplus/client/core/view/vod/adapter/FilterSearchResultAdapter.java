package com.zalritix.videoplus.client.core.view.vod.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.vod.FilterSearchResultBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.widget.RoundedAllImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of filter results: a poster and a name per programme set; a tap reports its position.
 */
public class FilterSearchResultAdapter extends RecyclerView.Adapter<FilterSearchResultAdapter.ViewHolder> {
    private final Context context;
    public List<FilterSearchResultBean.FilterProgramSeriesBean> dataList = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FilterSearchResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_filter_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FilterSearchResultBean.FilterProgramSeriesBean bean = dataList.get(position);
        holder.name.setText(bean.getName());
        ImageLoader2.loadImage(context, bean.getImgUrl(), holder.poster);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RoundedAllImageView poster;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.filter_result_item_iv_poster);
            name = itemView.findViewById(R.id.filter_result_item_tv_name);
        }
    }
}
