package com.zalritix.videoplus.client.core.view.play.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.DanmakuHelper;
import com.zalritix.videoplus.client.utils.VideoPlayUtils;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The player area of the play detail screen. In this first form it holds the video view and the
 * danmaku view, plays the source it is told to, and hands out the play bundle of that source. The
 * player controls (and with them the lock and the danmaku buttons), casting, the trial and buy
 * tips and the recommendations come with MediaControl.
 */
public class MediaFragment extends BaseFragment {
    EMVideoView mVideoView;
    DanmakuView mDanMu;
    PlayData playData;
    MediaData mediaData;
    /** The position of the source being played. */
    int curSourceIndex;
    /** Whether the programme is being cast to a TV; this form never casts. */
    boolean isCastScreen;
    PlayDetailCallback playDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, container, false);
        mVideoView = (EMVideoView) view.findViewById(R.id.video_view);
        mDanMu = (DanmakuView) view.findViewById(R.id.video_dan_mu);
        new DanmakuHelper(getActivity()).initDanmaku(mDanMu);
        return view;
    }

    /**
     * Starts with the first source. The start is posted, so that the details tab, added in the
     * same pass, is there to hear which source plays.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playDetail = (PlayDetailCallback) getActivity();
        playData = (PlayData) getArguments().getSerializable("PlayData");
        mediaData = playData.getMediaData();
        if (mediaData.getSources() != null && mediaData.getSources().size() > 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        switchSource(0, 0);
                    }
                }
            });
        }
    }

    /**
     * Plays the source at this position from startPosition (ms), and tells the screen. A source
     * without an address is selected but not played.
     */
    public final void switchSource(int position, int startPosition) {
        curSourceIndex = position;
        playDetail.onSourceIndexChanged(position);
        playDetail.onSourceSelected(position);
        String url = mediaData.getSources().get(position).getActionURL();
        if (!TextUtils.isEmpty(url)) {
            mVideoView.setVideoURI(Uri.parse(url));
            mVideoView.seekTo(startPosition);
            mVideoView.start();
        }
    }

    /**
     * The danmaku buttons are on the player controls, which this form does not have yet.
     */
    public final void setDanmakuButtonVisible(int barrageVisibility, int liveVisibility) {
    }

    /**
     * Without the player controls nothing can lock them.
     */
    public final boolean isControlLocked() {
        return false;
    }

    /**
     * The video fills this fragment, whose size the screen sets for each orientation.
     */
    public final void updateLayoutForOrientation(boolean landscape) {
    }

    /**
     * The player controls are not in this form yet.
     */
    public final void setMediaControlVisible(boolean visible) {
    }

    /**
     * The current source as a play bundle (ids, names, times, address and position), as invites and
     * chat rooms pass it on.
     */
    public final Bundle buildPlayBundle() {
        return VideoPlayUtils.buildPlayBundle(playData, mediaData,
                mediaData.getSources().get(curSourceIndex).getActionURL(), mediaData.getVideoType(),
                mVideoView, curSourceIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mVideoView.release();
    }
}
