package com.zalritix.videoplus.client.core.view.play.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.bean.play.PlayData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The play screen as the tests drive it: opened the way PlayDetailActivity.start opens it from a
 * screen of the app, its player stand-in and its leaving.
 */
final class PlayScreen {
    final ActivityController<PlayDetailActivity> controller;
    final PlayDetailActivity activity;

    private PlayScreen(ActivityController<PlayDetailActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** A VOD programme set as the home page hands it on. */
    static PlayData vod(String psId) {
        PlayData data = new PlayData();
        data.setVideoType("vod");
        data.setProgramSetId(psId);
        return data;
    }

    /** Opens the play screen from this screen and waits for its player. */
    static PlayScreen open(Activity from, PlayData data, String name) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PlayData", data);
        PlayDetailActivity.start(from, bundle, "首页", "推荐", name);
        Intent intent = shadowOf(from).getNextStartedActivity();
        PlayScreen screen = new PlayScreen(Robolectric.buildActivity(PlayDetailActivity.class, intent).setup());
        AppTestSupport.waitFor(() -> screen.activity.mediaFragment != null
                && screen.activity.mediaFragment.mVideoView != null);
        return screen;
    }

    MediaFragment media() {
        return activity.mediaFragment;
    }

    EMVideoView video() {
        return activity.mediaFragment.mVideoView;
    }

    /** Waits until the player has been handed this address. */
    void waitForUrl(String url) {
        AppTestSupport.waitFor(() -> activity.mediaFragment != null && activity.mediaFragment.mVideoView != null
                && video().getVideoUri() != null && url.equals(video().getVideoUri().toString()));
    }

    /** The player reports the video prepared, and the screen's progress updater has run once. */
    void prepared(long durationMs) {
        video().reportPrepared(durationMs);
        AppTestSupport.advance(100);
    }

    /** The user leaves the screen. */
    void leave() {
        controller.pause().stop().destroy();
    }
}
