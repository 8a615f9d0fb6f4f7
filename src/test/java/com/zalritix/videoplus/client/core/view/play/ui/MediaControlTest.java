package com.zalritix.videoplus.client.core.view.play.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.zalritix.videoplus.client.AppTestSupport;
import com.zalritix.videoplus.client.sjyl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MediaControlTest {
    private BackendServer server;
    private PlayScreen screen;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.setGuided(true);
        Activity main = AppTestSupport.boot();
        screen = PlayScreen.open(main, PlayScreen.vod("1002"), "流浪地球");
        screen.waitForUrl("http://media.example/1002/movie.m3u8");
        screen.prepared(6000000);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private void rotate(String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        screen.controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    @Test
    public void zoomGoesFullScreenInLandscapeTheLockHoldsItAndBackReturnsToPortrait() {
        MediaControl control = screen.media().mMediaControl;
        AppTestSupport.click(control.ivZoomin);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.activity.getRequestedOrientation());
        rotate("+land");
        assertEquals(View.GONE, screen.activity.findViewById(R.id.rg_movie_detail).getVisibility());
        assertEquals(View.VISIBLE, control.mTopView.getVisibility());
        assertEquals(View.VISIBLE, control.ivScreenlock.getVisibility());

        AppTestSupport.click(control.ivScreenlock);
        assertTrue(screen.media().isControlLocked());
        screen.activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.activity.getRequestedOrientation());
        AppTestSupport.click(control.ivScreenlock);
        assertFalse(screen.media().isControlLocked());

        screen.activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.activity.getRequestedOrientation());
        rotate("+port");
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.rg_movie_detail).getVisibility());
        assertFalse(screen.activity.isFinishing());
    }

    @Test
    public void theSettingsScaleTheVideoAndDragsChangeVolumeOnTheRightAndBrightnessOnTheLeft() {
        MediaControl control = screen.media().mMediaControl;
        AppTestSupport.click(control.ivMore);
        ListView more = (ListView) screen.media().morePopup.getContentView().findViewById(R.id.list_more);
        more.performItemClick(null, 2, 2);
        RadioGroup scale = (RadioGroup) screen.media().getPopupHelper().popupWindow.getContentView().findViewById(R.id.rg_scale);
        scale.check(R.id.rb_size_50);
        assertEquals(ScaleType.CENTER_INSIDE, screen.video().getScaleType());
        screen.media().getPopupHelper().dismissPopup();

        AppTestSupport.waitFor(() -> control.videoWidth > 0 && control.videoHeight > 0);
        AudioManager audio = (AudioManager) screen.activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        drag(control.videoWidth * 0.9f, control.videoHeight);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 3);

        drag(control.videoWidth * 0.1f, control.videoHeight);
        assertTrue(screen.activity.getWindow().getAttributes().screenBrightness > 0.5f);
    }

    /** Drags upwards over the player at x, from near its bottom to near its top. */
    private void drag(float x, int height) {
        View area = screen.activity.findViewById(R.id.rl_media_control);
        long down = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, height * 0.9f, 0));
        for (int i = 1; i <= 8; i++) {
            area.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x,
                    height * 0.9f - i * height * 0.1f, 0));
        }
        area.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, height * 0.1f, 0));
    }
}
