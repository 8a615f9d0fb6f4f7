package com.zalritix.videoplus.client.core.view.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.analytics.ClickEvents;
import com.zalritix.videoplus.client.core.bean.home.HomeBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.load.WebViewActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for home contents. Items reuse convert views, so anything set in getView must be
 * set for every position, or an earlier item's value stays visible.
 */
public final class ListGridAdapter extends BaseAdapter {
    List<HomeBean.DetailDatasBean.ContentsBean> originalContents = new ArrayList<>();
    /**
     * Package-private. The grid shows whatever list is placed here, and getCount follows its size.
     */
    List<HomeBean.DetailDatasBean.ContentsBean> contents = new ArrayList<>();
    int selectedPosition = 0;
    int lastPosition = 0;
    private LayoutInflater inflater;

    private Context context;

    /**
     * The context loads images and opens detail pages, while the web view is started from the
     * activity.
     */
    private Activity activity;

    private String pageTitle;

    public ListGridAdapter(Context context, Activity activity,String pageTitle) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity=activity;
        this.pageTitle=pageTitle;
    }

    /**
     * The number of items in the grid is the number of contents.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {
        return contents.size();
    }

    /**
     * Returns the content at the given position.
     *
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return contents.get(position);
    }

    /**
     * Use the list index as the id.
     *
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(final int index, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        final ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            // Inflating with a null root ignores the layout params of the item's root element in
            // favour of the grid's own.
            convertView = inflater.inflate(R.layout.list_grid_layout, null);
            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder(convertView);


            // Bind the data efficiently with the holder.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the child views.
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader2.init();
        if (("epg").equals(contents.get(index).getResourceType())) {
            ImageLoader2.display(context, contents.get(index).getResourceUrl(), holder.ivContent, R.drawable.holder_list);
        } else {
            ImageLoader2.display(context, contents.get(index).getResourceUrl(), holder.ivContent, R.drawable.holder_list);
        }

        final String position = contents.get(index).getPosition();
        final String cornerImg = contents.get(index).getCornerImg();

        // All corner badges are hidden first, since a reused view may still show one from an
        // earlier item.
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomLeft.setVisibility(View.GONE);
        holder.ivTopRight.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);
        // A switch on a null String throws, so null is mapped to "" and falls to the default.
        // Positions "1" to "4" choose top left, bottom left, top right and bottom right; any other
        // value uses top left.
        switch (position == null ? "" : position) {
            case "1":
                if (!TextUtils.isEmpty(cornerImg)) {
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    ImageLoader2.init();
                    ImageLoader2.display(context, cornerImg, holder.ivTopLeft, R.drawable.holder_list);
                }
                break;
            case "2":
                if (!TextUtils.isEmpty(cornerImg)) {
                    holder.ivBottomLeft.setVisibility(View.VISIBLE);
                    ImageLoader2.init();
                    ImageLoader2.display(context, cornerImg, holder.ivBottomLeft, R.drawable.holder_list);
                }
                break;
            case "3":
                if (!TextUtils.isEmpty(cornerImg)) {
                    holder.ivTopRight.setVisibility(View.VISIBLE);
                    ImageLoader2.init();
                    ImageLoader2.display(context, cornerImg, holder.ivTopRight, R.drawable.holder_list);
                }
                break;
            case "4":
                if (!TextUtils.isEmpty(cornerImg)) {
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    ImageLoader2.init();
                    ImageLoader2.display(context, cornerImg, holder.ivBottomRight, R.drawable.holder_list);
                }
                break;
            default:
                if (!TextUtils.isEmpty(cornerImg)) {
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    ImageLoader2.init();
                    ImageLoader2.display(context, cornerImg, holder.ivTopLeft, R.drawable.holder_list);
                }
                break;
        }

        holder.tvTitle.setText(contents.get(index).getTitle());
        holder.tvSubtitle.setText(contents.get(index).getSubTitle());
        final String programSeriesId = contents.get(index).getProgramSeriesId();
        final String actionType = contents.get(index).getActionType();
        final String actionUrl = contents.get(index).getActionUrl();

        holder.rlMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read from the list at click time, while the series id, action type
                // and URL were captured at bind time.
                Analytics.reportClick(context,ClickEvents.EventIdProvider.getEventId(),contents.get(index).getTitle());
                // actionType may be null. "inner" opens the detail page for the program
                // series; any other type opens actionUrl in a web view.
                if ("inner".equals(actionType)) {
                    Bundle bundle = new Bundle();
                    PlayData data = new PlayData();
                    data.setVideoType("vod");
                    data.setProgramSetId(programSeriesId);
                    bundle.putSerializable("PlayData", data);
                    PlayDetailActivity.start(context, bundle, "首页", pageTitle, contents.get(index).getTitle());
                } else {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("actionUrl", actionUrl);
                    activity.startActivity(intent);
                }

            }
        });

        return convertView;
    }

    /**
     * Holds the views of a grid item.
     */
    static class ViewHolder {
        @BindView(R.id.iv_content)
        ImageView ivContent;
        @BindView(R.id.iv_top_left)
        ImageView ivTopLeft;
        @BindView(R.id.iv_top_right)
        ImageView ivTopRight;
        @BindView(R.id.iv_bottom_left)
        ImageView ivBottomLeft;
        @BindView(R.id.iv_bottom_right)
        ImageView ivBottomRight;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.tv_subtitle)
        TextView tvSubtitle;
        @BindView(R.id.rl_movie)
        RelativeLayout rlMovie;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
