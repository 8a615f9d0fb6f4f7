/*
 * Shows a list of hot videos in a RecyclerView, with an inline player in each item.
 * onCreateViewHolder inflates hot_item_layout, and ButterKnife fills the holder's views.
 * onBindViewHolder reads the HotBean.ListBean at that position and fills the share button, play
 * count, player title, duration, suggestion image and video source. It also installs listeners
 * that report statistics, open the share or login screen, or open the program detail page. The
 * bean list and the Context come from the constructor and are shared by every binding.
 */
package com.zalritix.videoplus.client.core.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.core.bean.home.HotBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.load.LoginActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.core.view.play.ui.ShareLocalActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.statistics.StatisticsReporter;
import com.zalritix.videoplus.client.statistics.StatisticsUtils;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.utils.TimeUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCUserAction;

import java.util.ArrayList;
import java.util.List;

public class HotAdapter extends RecyclerView.Adapter{

    /**
     * Both getItemCount and onBindViewHolder read this list. The constructor replaces it with the
     * caller's list, not a copy, so the caller and the adapter share one list.
     */
    public List<HotBean.ListBean> beans = new ArrayList<>();

    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the item view.
        // The parent is still passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder)holder;
        // The bean is final so the listeners below can capture it. Each bind installs new
        // listeners, so a recycled holder always acts on the item it currently shows.
        final HotBean.ListBean bean = beans.get(position);
        viewHolder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Anonymous users are sent to LoginActivity with type 1 instead of sharing.
                // Signed-in users get ShareLocalActivity with type 5 and the video's poster, ids,
                // title, length and series name.
                if (UserInfoService.getInstance().getUserInfo().getIsAnony()) {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                }else {
                    intent = new Intent(context, ShareLocalActivity.class);
                    intent.putExtra("type", 5);
                    intent.putExtra("thumbPath",bean.getPoster());
                    intent.putExtra("contentId",bean.getId());
                    intent.putExtra("hotTitle",bean.getTitle());
                    intent.putExtra("videoLen",bean.getTimeLength());
                    intent.putExtra("programSeriesId",bean.getProgramSeriesId());
                    intent.putExtra("programseriesname",bean.getProgramSeriesName());
                }
                context.startActivity(intent);

            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A null or empty play count is shown as 0.
        String views="0";
        if(!TextUtils.isEmpty(bean.getPlayCounts())){
            views = bean.getPlayCounts();
        }

        viewHolder.tvNum.setText(context.getResources().getString(R.string.watched_times)+" "+views);

        String backbone = bean.getProgramSeriesId();
        new StringBuilder("holder.videoplayer.currentState:").append(viewHolder.videoplayer.currentState);
        // When the recycled player's currentState is 5 or 6, setShowAll(false) is applied before
        // the new item is set up.
        if (viewHolder.videoplayer.currentState == 5 || viewHolder.videoplayer.currentState == 6) {
            viewHolder.videoplayer.setShowAll(false);
        }
        // Items without a program series id get setCanShow(false), and the suggestion click below
        // does nothing for them.
        if(TextUtils.isEmpty(backbone)){
            viewHolder.videoplayer.setCanShow(false);

        }else {
            viewHolder.videoplayer.setCanShow(true);

        }
        viewHolder.videoplayer.setJcUserAction(new JCUserAction() {
            @Override
            public void onEvent(int what, Object... obj) {
                // Event code 0 reports an analytics click with obj[0] as its label, so that event
                // must carry at least one argument. Codes 0 and 2 both send event 604 with the
                // item's series and program fields and the current time.
                if (what == 0) {
                    Analytics.reportClick(context, 1, "有料", "有料", obj[0].toString());
                }
                if (what == 0 || what == 2) {
                    String info = "type=" + context.getString(R.string.log_hot_video) + "&uuid="
                            + "&programSeriesId=" + bean.getProgramSeriesId() + "&programId=" + bean.getId()
                            + "&programseriesname=" + bean.getProgramSeriesName() + "&programname=" + bean.getTitle()
                            + "&programtypename=" + "vod" + "&firstsource=" + context.getString(R.string.hot_name)
                            + "&epgname=" + "&tag=" + "&starttime=" + StatisticsUtils.formatTime(System.currentTimeMillis());
                    StatisticsReporter.getInstance().reportEvent("604", "AppPlayAction", info);
                }
            }
        });


        viewHolder.videoplayer.setOnSuggestClickListener(new JCVideoPlayer.OnSuggestClickListener() {
            @Override
            public void onSuggestClick() {
                // Opens the detail page for the series as a vod PlayData stored under the key
                // PlayData, then calls StatisticsUtils.start.
                if (!TextUtils.isEmpty(bean.getProgramSeriesId())) {
                    String programSeriesId = bean.getProgramSeriesId();
                    Bundle bundle = new Bundle();
                    PlayData data = new PlayData();
                    data.setVideoType("vod");
                    data.setProgramSetId(programSeriesId);
                    bundle.putSerializable("PlayData", data);
                    PlayDetailActivity.start(context, bundle, "有料", bean.getTitle(), bean.getProgramSeriesName());
                    StatisticsUtils.start();
                }

            }
        });

        viewHolder.videoplayer.titleTextView.setText(bean.getTitle());
        // Formats a length given in seconds. For example, 125 gives minutes 2 and seconds 5, so
        // "02:05". 3725 gives minutes 62, so hours 1, minutes 2 and seconds 3725-3600-120=5, so
        // "01:02:05". An empty length keeps -1 and shows "00:00". Any other value must be a
        // decimal integer, or parseInt throws.
        int timeLen = -1;
        if (!TextUtils.isEmpty(bean.getTimeLength())) {
            timeLen = Integer.parseInt(bean.getTimeLength());
        }
        String value = "00:00";
        if (timeLen > 0) {
            int minutes = timeLen / 60;
            int seconds = 0;
            if (minutes < 60) {
                //<60 eg.mm:ss
                seconds = timeLen % 60;
                value = TimeUtils.padTwoDigits(minutes) + ":" + TimeUtils.padTwoDigits(seconds);
            } else {
                //>=60  eg. hh:mm:ss
                int hours = minutes / 60;
                // Hours above 99, which means a timeLen of 360000 seconds or more, are capped to
                // 99:59:59.
                if (hours > 99) {
                    value = "99:59:59";
                } else {
                    minutes = minutes % 60;
                    seconds = timeLen - hours * 3600 - minutes * 60;
                    value = TimeUtils.padTwoDigits(hours) + ":" + TimeUtils.padTwoDigits(minutes) + ":" + TimeUtils.padTwoDigits(seconds);
                }
            }
        }
        viewHolder.videoplayer.totalTimeTextView.setText(value);
        viewHolder.videoplayer.suggestTitleTextView.setText(bean.getTitle());

        ImageLoader2.init();
        ImageLoader2.display(context,bean.getProgramSeriesPoster(),viewHolder.videoplayer.suggestImageView);
        // Sets the player's source and title before loading the item poster into its thumbnail.
        // The series poster above goes into the suggestion image instead.
        viewHolder.videoplayer.setUp(bean.getVideoUrl(), 1, bean.getTitle());
        ImageLoader2.init();
        ImageLoader2.display(context,bean.getPoster(),R.color.black,viewHolder.videoplayer.thumbImageView);

    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    public HotAdapter(List<HotBean.ListBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    /**
     * Holds the four views of hot_item_layout. The fields are package-visible so the binding class
     * can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.videoplayer)
        JCVideoPlayerStandard videoplayer;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_share)
        TextView tvShare;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds HotAdapter$ViewHolder_ViewBinding and runs its constructor,
            // which fills the four fields from itemView.
            ButterKnife.bind(this,itemView);
        }
    }

}
