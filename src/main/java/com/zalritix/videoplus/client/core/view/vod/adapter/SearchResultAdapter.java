/*
 * Shows search results as one row per program series, from a list the caller supplies at
 * construction or through setPrograms, which swaps the list and redraws everything. Each bind
 * loads the poster and corner badges, shows a highlighted or plain title and a description ending
 * in an ellipsis, and attaches a click handler. A tap builds PlayData from the series id and
 * search type, reports the click to the statistics reporter using searchText and to Umeng using
 * keyword, and opens the play detail screen. Callers set both strings before results are tapped.
 */
package com.zalritix.videoplus.client.core.view.vod.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.bean.vod.SearchResultBean;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.statistics.StatisticsReporter;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.widget.RoundedAllImageView;

import java.util.HashMap;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The constructor stores the reference; getItemCount and bind read it directly, so it must not
     * be null.
     */
    private List<SearchResultBean.ProgramSeriesBean> programs;
    private LayoutInflater inflater;
    /**
     * Sent as the text value of the Umeng event when a result is tapped.
     */
    public String keyword;
    /**
     * Sent as text= in the statistics params. It starts empty, so the params never contain the
     * word null before a caller sets it.
     */
    public String searchText = "";

    public SearchResultAdapter(Context context, List<SearchResultBean.ProgramSeriesBean> programs) {
        this.context = context;
        this.programs = programs;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the reference and redraws every row without comparing old and new items.
     */
    public final void setPrograms(List<SearchResultBean.ProgramSeriesBean> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_search_result_item, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;

        // The position indexes programs directly, so the list must not change size without
        // notifying the adapter.
        final SearchResultBean.ProgramSeriesBean bean = programs.get(position);

        ImageLoader2.getInstance().loadImage(context, bean.getImgUrl(), viewHolder.mPoster);

        // Non-empty highlight content is rendered as HTML; an empty or null value falls back to
        // the plain name.
        String highlightTitle = bean.getHlContent();
        if (!TextUtils.isEmpty(highlightTitle)) {
            viewHolder.mTitle.setText(Html.fromHtml(highlightTitle));
        } else {
            viewHolder.mTitle.setText(bean.getName());
        }

        // An ellipsis is added unless one is already there: "A good film" becomes "A good
        // film...", while "A good film..." stays as it is. An empty description clears the text,
        // so a recycled row shows no old description.
        if (!TextUtils.isEmpty(bean.getDesc())) {
            if (!bean.getDesc().endsWith("...")) {
                viewHolder.mDesc.setText(bean.getDesc() + "...");
            } else {
                viewHolder.mDesc.setText(bean.getDesc());
            }
        } else {
            viewHolder.mDesc.setText("");
        }

        // All corners are hidden first, so a recycled row keeps none from a previous series; only
        // positions present in the data are shown again.
        viewHolder.mCorner1.setVisibility(View.GONE);
        viewHolder.mCorner2.setVisibility(View.GONE);
        viewHolder.mCorner3.setVisibility(View.GONE);
        viewHolder.mCorner4.setVisibility(View.GONE);
        if (null != bean.getCorner() && bean.getCorner().size() > 0) {
            for (SearchResultBean.ProgramSeriesBean.CornerBean corner : bean.getCorner()) {
                // Position strings outside 1 to 4 match no case and leave the corners hidden.
                switch (corner.getPosition()) {
                    case "1":
                        ImageLoader2.getInstance().loadImage(context, corner.getCornerImg(), viewHolder.mCorner1);
                        viewHolder.mCorner1.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        ImageLoader2.getInstance().loadImage(context, corner.getCornerImg(), viewHolder.mCorner3);
                        viewHolder.mCorner3.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        ImageLoader2.getInstance().loadImage(context, corner.getCornerImg(), viewHolder.mCorner2);
                        viewHolder.mCorner2.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        ImageLoader2.getInstance().loadImage(context, corner.getCornerImg(), viewHolder.mCorner4);
                        viewHolder.mCorner4.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // The handler is replaced on each bind and captures this row's bean, so a recycled view
        // opens the series it now shows.
        viewHolder.mItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a search type the play type cannot be chosen, so a toast appears and
                // nothing opens.
                if (TextUtils.isEmpty(bean.getSearchType())) {
                    Toast.makeText(context, "数据加载错误，暂时无法播放！", Toast.LENGTH_SHORT).show();
                } else {
                    PlayData playData = new PlayData();
                    // The match ignores case, so "VOD" and "vod" both give vod; any other
                    // non-empty type is treated as watchtv.
                    if (bean.getSearchType().equalsIgnoreCase("vod")) {
                        playData.setVideoType("vod");
                    } else {
                        playData.setVideoType("watchtv");
                    }
                    playData.setProgramSetId(bean.getId());
                    Bundle args = new Bundle();
                    args.putSerializable("PlayData", playData);

                    // Values are joined without encoding, for example
                    // text=abc&programSeriesId=12&programseriesname=Show.
                    String params = "text=" + SearchResultAdapter.this.searchText + "&programSeriesId=" + bean.getId() + "&programseriesname=" + bean.getName();
                    StatisticsReporter.getInstance().reportEvent("605", "AppSearch", params);
                    PlayDetailActivity.start(SearchResultAdapter.this.context, args, "首页", "搜索", bean.getName());
                    HashMap<String, String> eventParams = new HashMap<>();
                    eventParams.put("text", SearchResultAdapter.this.keyword);
                    eventParams.put("result", bean.getName());
                    MobclickAgent.onEvent(SearchResultAdapter.this.context, "U_AppSearch", eventParams);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_searchresult_item_iv_poster)
        RoundedAllImageView mPoster;
        @BindView(R.id.layout_searchresult_item_tv_title)
        TextView mTitle;
        @BindView(R.id.layout_searchresult_item_tv_desc)
        TextView mDesc;
        @BindView(R.id.layout_searchresult_item_content)
        LinearLayout mItemContent;
        @BindView(R.id.layout_searchresult_item_iv_corner1)
        ImageView mCorner1;
        @BindView(R.id.layout_searchresult_item_iv_corner2)
        ImageView mCorner2;
        @BindView(R.id.layout_searchresult_item_iv_corner3)
        ImageView mCorner3;
        @BindView(R.id.layout_searchresult_item_iv_corner4)
        ImageView mCorner4;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
