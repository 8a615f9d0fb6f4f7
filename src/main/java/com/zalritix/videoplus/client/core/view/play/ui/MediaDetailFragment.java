package com.zalritix.videoplus.client.core.view.play.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.play.adapter.MediaSourceAdapter;
import com.zalritix.videoplus.client.sjyl.R;

/**
 * The details tab of the play detail screen. In this first form it shows the programme's name, the
 * channel and programme being played for live and replay, and the episodes: a grid of set numbers
 * for a series, a list of names otherwise. Picking an episode plays it.
 */
public class MediaDetailFragment extends BaseFragment {
    TextView tvMediaName;
    TextView tvChannelName;
    GridView gvSources;
    MediaSourceAdapter sourceAdapter;
    MediaData mediaData;
    String videoType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_detail, container, false);
        tvMediaName = (TextView) view.findViewById(R.id.tv_media_name);
        tvChannelName = (TextView) view.findViewById(R.id.tv_channel_name);
        gvSources = (GridView) view.findViewById(R.id.gv_sources);
        PlayData playData = (PlayData) getArguments().getSerializable("PlayData");
        mediaData = playData.getMediaData();
        videoType = mediaData.getVideoType();
        tvMediaName.setText(mediaData.getName());
        // The channel line is filled in by the screen when a live or replay source plays.
        if ("live".equals(videoType) || "replay".equals(videoType)) {
            tvChannelName.setVisibility(View.VISIBLE);
        } else {
            tvChannelName.setVisibility(View.GONE);
        }
        boolean bySetNumber = !mediaData.isHorShow();
        sourceAdapter = new MediaSourceAdapter(getActivity(), false, bySetNumber);
        sourceAdapter.setSources(mediaData.getSources(), bySetNumber ? 1 : 2);
        gvSources.setNumColumns(bySetNumber ? 5 : 1);
        gvSources.setAdapter(sourceAdapter);
        gvSources.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                ((PlayDetailCallback) getActivity()).onPlayPositionChanged(position);
            }
        });
        return view;
    }
}
