package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for ExoMedia 3's EMVideoView, a renderer: it decodes and shows nothing. It plays once
 * it has an address and is started; its position stays at 0 and its duration is unknown (0).
 */
public class EMVideoView extends RelativeLayout {
    private Uri videoUri;
    private boolean playing;

    public EMVideoView(Context context) {
        super(context);
    }

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        playing = false;
    }

    public void start() {
        playing = videoUri != null;
    }

    public void seekTo(int milliSeconds) {
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public void release() {
        playing = false;
    }
}
