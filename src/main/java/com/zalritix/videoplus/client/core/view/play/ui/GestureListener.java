/*
 * Turns scroll gestures on the player into seek-preview, volume or brightness changes, and keeps
 * all of its state in the MediaControl it is built with. onDown marks a new gesture and seeds the
 * seek preview from the current playback time. The first onScroll after that picks a mode from the
 * scroll direction and the touch-down position, shows a shared dialog, and clears the start flag
 * so that mode holds for the rest of the gesture. Each later onScroll applies one step of the
 * chosen mode. Nothing happens while the screen is locked.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.statistics.jni.HttpStatisticsNative;
import com.zalritix.videoplus.client.utils.DeviceUtils;
import com.zalritix.videoplus.client.utils.VideoPlayUtils;

/**
 * Holds no state of its own; everything it reads or writes lives in the MediaControl passed to the
 * constructor.
 */
final class GestureListener implements GestureDetector.OnGestureListener {

    /**
     * 滑动调节播放进度、音量与亮度
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // When screenLocked is set the whole method is skipped, including the reset of
        // gestureStarted at the end.
        if (!mediaControl.screenLocked) {
            // GestureDetector passes the distance scrolled since the previous onScroll as the
            // third and fourth arguments, computed as previous minus current position. A positive
            // X value therefore means the finger moved left, and a positive Y value means it moved
            // up. e1 is the touch-down event, so currentXDown and currentYDown stay fixed for the
            // whole gesture while currentMove follows the finger.
            float currentXDown = e1.getX();
            float currentYDown = e1.getY();
            int currentMove = (int) e2.getY();
            // Mode selection runs only on the first scroll after onDown, because the flag is
            // cleared at the end of this method.
            if (mediaControl.gestureStarted) {
                // A mostly horizontal first step selects seek preview (mode 1). For live streams
                // no dialog is shown and gestureMode is left as it was.
                if (Math.abs(velocityX) >= Math.abs(velocityY)) {
                    if (!mediaControl.videoType.equals("live")) {
                        // The dialog and its three child views are built once and cached on
                        // MediaControl; later gestures only show it again. The content view is set
                        // after show(), because AlertDialog installs its own layout when it is
                        // first shown.
                        if (mediaControl.loadingDialog == null) {
                            View simpleDialog = LayoutInflater.from(mediaControl.context).inflate(R.layout.popupwindow_castscreen_loading,
                                    null);
                            mediaControl.loadingIcon = (ImageView) simpleDialog.findViewById(R.id.popupwindow_loading_iv);
                            mediaControl.loadingIcon.setBackgroundDrawable(null);
                            mediaControl.loadingText = (TextView) simpleDialog.findViewById(R.id.popupwindow_loading_tv);
                            mediaControl.loadingProgress = (ProgressBar) simpleDialog.findViewById(R.id.popupwindow_progress);
                            mediaControl.loadingDialog = new AlertDialog.Builder(mediaControl.context, R.style.alertdialog_loading)
                                    .create();
                            mediaControl.loadingDialog.setCancelable(true);
                            mediaControl.loadingDialog.show();
                            mediaControl.loadingDialog.getWindow().setContentView(simpleDialog);
                        } else {
                            mediaControl.loadingDialog.show();
                        }
                        mediaControl.gestureMode = 1;
                        mediaControl.loadingText.setVisibility(View.VISIBLE);
                        mediaControl.loadingProgress.setVisibility(View.GONE);
                    }
                } else {
                    // A mostly vertical first step always shows the dialog, then picks the mode
                    // from the touch-down X. With videoWidth 1000, x above 600 gives volume and x
                    // below 400 gives brightness. Between 400 and 600, gestureMode is left
                    // unchanged.
                    if (mediaControl.loadingDialog == null) {
                        View simpleDialog = LayoutInflater.from(mediaControl.context).inflate(R.layout.popupwindow_castscreen_loading,
                                null);
                        mediaControl.loadingIcon = (ImageView) simpleDialog.findViewById(R.id.popupwindow_loading_iv);
                        mediaControl.loadingIcon.setBackgroundDrawable(null);
                        mediaControl.loadingText = (TextView) simpleDialog.findViewById(R.id.popupwindow_loading_tv);
                        mediaControl.loadingProgress = (ProgressBar) simpleDialog.findViewById(R.id.popupwindow_progress);
                        mediaControl.loadingDialog = new AlertDialog.Builder(mediaControl.context, R.style.alertdialog_loading)
                                .create();
                        mediaControl.loadingDialog.setCancelable(true);
                        mediaControl.loadingDialog.show();
                        mediaControl.loadingDialog.getWindow().setContentView(simpleDialog);
                    } else {
                        mediaControl.loadingDialog.show();
                    }
                    if (currentXDown > mediaControl.videoWidth * 3.0 / 5.0) {// 声音
                        // Volume and brightness show the progress bar in place of the time label.
                        mediaControl.gestureMode = 2;
                        mediaControl.loadingText.setVisibility(View.GONE);
                        mediaControl.loadingProgress.setVisibility(View.VISIBLE);
                    } else if (currentXDown < mediaControl.videoWidth * 2.0 / 5.0) {// 亮度
                        mediaControl.gestureMode = 3;
                        mediaControl.loadingText.setVisibility(View.GONE);
                        mediaControl.loadingProgress.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (mediaControl.gestureMode == 1 && !mediaControl.videoType.equals("live")) {
                // Each step of at least progressThreshold dp along X moves the preview by exactly
                // one second, however far the finger moved. Leftward (positive distance) steps
                // back and rightward steps forward. Only the preview value and its label change
                // here.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX >= DeviceUtils.dp2px(mediaControl.activity, mediaControl.progressThreshold)) {
                        mediaControl.loadingIcon.setImageResource(R.drawable.img_gesture_progress_minus);
                        mediaControl.seekPreviewTime--;

                    } else if (velocityX <= -DeviceUtils.dp2px(mediaControl.activity, mediaControl.progressThreshold)) {
                        mediaControl.loadingIcon.setImageResource(R.drawable.img_gesture_progress_add);
                        mediaControl.seekPreviewTime++;
                    }

                    // Clamps the preview to 0..duration in seconds. duration is in milliseconds,
                    // so with duration 90500 a preview of 91 gives 91000 > 90500 and is cut to 90.
                    if (mediaControl.seekPreviewTime < 0) {
                        mediaControl.seekPreviewTime = 0;
                    }

                    if (mediaControl.seekPreviewTime * 1000 > mediaControl.duration) {
                        mediaControl.seekPreviewTime = mediaControl.duration / 1000;
                    }
                    mediaControl.loadingText.setText(VideoPlayUtils.formatTime(mediaControl.seekPreviewTime) + " / " + VideoPlayUtils.formatTime(mediaControl.duration / 1000));
                }
            } else if (mediaControl.gestureMode == 2) { // 调节声音
                // While casting, volume is kept on a 0..100 scale in the fragment's tvVolume.
                // Otherwise the music stream is read on every step, so the current level is always
                // the base.
                if (mediaControl.castScreenActive) {
                    mediaControl.currentVolume = mediaControl.mediaFragment.tvVolume;
                    mediaControl.maxVolume = 100;
                } else {
                    mediaControl.currentVolume = mediaControl.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    mediaControl.maxVolume = mediaControl.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                }
                // A step of at least volumeThreshold dp raises the volume by one unit (finger up)
                // or lowers it by one unit (finger down), bounded by 0 and maxVolume. The muted
                // icon appears only when a lower step is asked for at 0.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    if (velocityY >= DeviceUtils.dp2px(mediaControl.activity, mediaControl.volumeThreshold)) {
                        if (mediaControl.currentVolume < mediaControl.maxVolume)
                            mediaControl.currentVolume++;
                        mediaControl.loadingIcon.setImageResource(R.drawable.img_gesture_volume);
                    } else if (velocityY <= -DeviceUtils.dp2px(mediaControl.activity, mediaControl.volumeThreshold)) {
                        if (mediaControl.currentVolume > 0) {
                            mediaControl.currentVolume--;
                            mediaControl.loadingIcon.setImageResource(R.drawable.img_gesture_volume);
                        } else {
                            mediaControl.loadingIcon.setImageResource(R.drawable.img_gesture_volume_0);
                        }
                    }
                    // Integer percentage for the bar: 7 of 15 gives 7 * 100 / 15 = 46.
                    int voulevalue = mediaControl.currentVolume * 100 / mediaControl.maxVolume;
                    mediaControl.loadingProgress.setProgress(voulevalue);
                    // When casting, the level is sent as a SetVolume action keyed by the device
                    // uuid, and tvVolume is stored only if that uuid is present. Locally the
                    // stream is set with flags 0, so no system volume panel is requested.
                    if (mediaControl.castScreenActive) {
                        if (mediaControl.mediaFragment.castDevice != null && !TextUtils.isEmpty(mediaControl.mediaFragment.castDevice.getUuid())) {
                            HttpStatisticsNative.getInstance().doAction(mediaControl.mediaFragment.castDevice.getUuid(),
                                    HttpStatisticsNative.ActionType.SetVolume.value, mediaControl.currentVolume + "");
                            mediaControl.mediaFragment.tvVolume = mediaControl.currentVolume;
                        }
                    } else {
                        mediaControl.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaControl.currentVolume, 0);
                    }

                }

            } else if (mediaControl.gestureMode == 3) {// 调节亮度
                mediaControl.loadingIcon.setImageResource(R.drawable.img_gesture_bright);
                // The base is re-read from the window on every step. A negative window value means
                // no override, so anything at or below 0 starts from 0.5.
                mediaControl.screenBrightness = mediaControl.activity.getWindow().getAttributes().screenBrightness;
                if (mediaControl.screenBrightness <= 0.00f) {
                    mediaControl.screenBrightness = 0.50f;
                }
                if (mediaControl.screenBrightness < 0.01f) {
                    mediaControl.screenBrightness = 0.01f;
                }
                WindowManager.LayoutParams layoutParams = mediaControl.activity.getWindow().getAttributes();
                // The offset is the whole distance from touch-down, scaled by videoHeight and 30.
                // With videoHeight 600 and the finger 300 px above the down point, each step adds
                // 300 / 600 / 30 ≈ 0.017, so brightness keeps rising while the finger stays above
                // the start point. The result is clamped to 0.01..1.0.
                layoutParams.screenBrightness = mediaControl.screenBrightness + (currentYDown - currentMove) / mediaControl.videoHeight / 30.0f;
                if (layoutParams.screenBrightness > 1.0f) {
                    layoutParams.screenBrightness = 1.0f;
                } else if (layoutParams.screenBrightness < 0.01f) {
                    layoutParams.screenBrightness = 0.01f;
                }
                mediaControl.activity.getWindow().setAttributes(layoutParams);
                //当前亮度（共100）
                float currentBright = (layoutParams.screenBrightness * 100);
                // The bar shows brightness out of 100, and brightnessAdjusted records that the
                // window brightness has been set here.
                mediaControl.loadingProgress.setProgress((int) currentBright);
                mediaControl.brightnessAdjusted = true;
            }
            // Cleared after every handled scroll, so mode selection runs once per gesture.
            mediaControl.gestureStarted = false;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * This listener reads and writes MediaControl's package-private fields directly, including the
     * dialog views it creates.
     */
    final MediaControl mediaControl;

    GestureListener(MediaControl mediaControl) {
        this.mediaControl = mediaControl;
    }

    /**
     * touch down
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // Marks a new gesture so the next onScroll chooses a mode. It also seeds the seek preview
        // in whole seconds from curTime in milliseconds, e.g. 65432 ms gives 65.
        mediaControl.gestureStarted = true;
        mediaControl.seekPreviewTime = mediaControl.curTime / 1000;
        return false;
    }
}
