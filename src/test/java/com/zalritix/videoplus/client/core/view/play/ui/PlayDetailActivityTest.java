package com.zalritix.videoplus.client.core.view.play.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.PlayEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PlayDetailActivityTest {
    private BackendServer server;
    private Activity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        main = AppTestSupport.loginFromStart("13800000011");
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void aSeriesListsItsEpisodesPlaysTheFirstPausesSeeksAndResumesFromItsHistory() {
        PlayScreen screen = PlayScreen.open(main, PlayScreen.vod("1001"), "山海情");
        screen.waitForUrl("http://media.example/1001/1.m3u8");
        assertEquals(3, screen.activity.findViewById(R.id.gv_sources) == null ? -1
                : ((android.widget.GridView) screen.activity.findViewById(R.id.gv_sources)).getAdapter().getCount());

        screen.prepared(2700000);
        assertTrue(screen.video().isPlaying());
        MediaControl control = screen.media().mMediaControl;
        AppTestSupport.click(control.ivPlay);
        assertFalse(screen.video().isPlaying());
        AppTestSupport.click(control.ivPlay);
        assertTrue(screen.video().isPlaying());

        SeekBar.OnSeekBarChangeListener seek = shadowOf(control.seekBar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(control.seekBar);
        control.seekBar.setProgress(120);
        seek.onStopTrackingTouch(control.seekBar);
        assertEquals(120000, screen.video().getCurrentPosition());

        screen.leave();
        long uid = UserInfoService.getInstance().getUid();
        AppTestSupport.waitFor(() -> PlayEndpoints.historyOf(uid, "1001") != null);
        assertEquals(120, PlayEndpoints.historyOf(uid, "1001").get("endWatchTime").getAsInt());

        PlayScreen again = PlayScreen.open(main, PlayScreen.vod("1001"), "山海情");
        again.waitForUrl("http://media.example/1001/1.m3u8");
        again.prepared(2700000);
        assertEquals(120000, again.video().getCurrentPosition());
    }

    @Test
    public void anEpisodeWithoutAddressToastsAndIsSkippedWhenTheEpisodesBeforeItEnd() {
        PlayScreen screen = PlayScreen.open(main, PlayScreen.vod("1001"), "山海情");
        screen.waitForUrl("http://media.example/1001/1.m3u8");
        screen.prepared(2700000);

        AppTestSupport.click(screen.media().mMediaControl.btnSeries);
        GridView series = (GridView) screen.media().seriesPopup.getContentView().findViewById(R.id.gv_series);
        series.performItemClick(null, 2, 2);
        assertEquals("该集已下线！", ShadowToast.getTextOfLatestToast());
        assertEquals("http://media.example/1001/1.m3u8", screen.video().getVideoUri().toString());

        screen.video().reportCompleted();
        screen.waitForUrl("http://media.example/1001/2.m3u8");
        assertTrue(screen.media().relationAdapter.sources.get(0).isWatched());
        screen.video().reportCompleted();
        AppTestSupport.waitFor(() -> screen.media().mRecommendView.getVisibility() == View.VISIBLE);
        AppTestSupport.click(screen.activity.findViewById(R.id.iv_share));
        assertEquals("100102", shadowOf(screen.activity).getNextStartedActivity().getStringExtra("pId"));
        screen.leave();
        long uid = UserInfoService.getInstance().getUid();
        AppTestSupport.waitFor(() -> PlayEndpoints.historyOf(uid, "1001") != null);
        assertEquals("100102", PlayEndpoints.historyOf(uid, "1001").get("lastProgramId").getAsString());

        PlayScreen again = PlayScreen.open(main, PlayScreen.vod("1001"), "山海情");
        again.waitForUrl("http://media.example/1001/2.m3u8");
        assertTrue(again.media().mediaData.getSources().get(0).isWatched());
        assertTrue(again.media().mediaData.getSources().get(1).isWatched());
    }

    @Test
    public void theCollectIconFavouritesAndUnfavouritesAndARecommendationReloadsTheScreenInPlace() {
        PlayScreen screen = PlayScreen.open(main, PlayScreen.vod("1002"), "流浪地球");
        screen.waitForUrl("http://media.example/1002/movie.m3u8");
        long uid = UserInfoService.getInstance().getUid();

        AppTestSupport.click(screen.media().ivCollect);
        AppTestSupport.waitFor(() -> PlayEndpoints.favouritesOf(uid).size() == 1);
        assertEquals("1002", PlayEndpoints.favouritesOf(uid).get(0).get("objectId").getAsString());
        AppTestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.click(screen.media().ivCollect);
        AppTestSupport.waitFor(() -> PlayEndpoints.favouritesOf(uid).isEmpty());

        screen.prepared(6000000);
        screen.video().reportCompleted();
        AppTestSupport.waitFor(() -> screen.media().mRecommendView.getVisibility() == View.VISIBLE);
        RecyclerView list = screen.media().mRecommendRecycler;
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        AppTestSupport.click(list.getChildAt(0));
        screen.waitForUrl("http://media.example/1001/1.m3u8");
        assertFalse(screen.activity.isFinishing());
    }
}
