package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPlaybackStateListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

/**
 * Stand-in for ExoMedia 3's EMVideoView, a renderer: it decodes and shows nothing. It keeps what it
 * is given (the address, the position a seek asks for, the scale type, whether it plays) and tells
 * its listeners what a real player would when asked to: prepared (with the video's duration),
 * buffered, played up to a position, completed, failed.
 */
public class EMVideoView extends RelativeLayout {
    private Uri videoUri;
    private boolean playing;
    private long position;
    private long duration;
    private int bufferPercentage;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnBufferUpdateListener bufferUpdateListener;
    private OnSeekCompletionListener seekCompletionListener;
    private OnPlaybackStateListener playbackStateListener;

    public EMVideoView(Context context) {
        super(context);
    }

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new address: the video is not prepared yet, so nothing plays and the position is 0. */
    public void setVideoURI(Uri uri) {
        videoUri = uri;
        playing = false;
        position = 0;
        duration = 0;
        bufferPercentage = 0;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void start() {
        playing = videoUri != null;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
    }

    public void seekTo(int milliSeconds) {
        position = milliSeconds;
        if (seekCompletionListener != null) {
            seekCompletionListener.onSeekComplete();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void release() {
        playing = false;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
        bufferUpdateListener = listener;
    }

    public void setOnSeekCompletionListener(OnSeekCompletionListener listener) {
        seekCompletionListener = listener;
    }

    public void setOnPlaybackStateListener(OnPlaybackStateListener listener) {
        playbackStateListener = listener;
    }

    /**
     * Reports the video at the address prepared, as a player does once it has loaded it: buffering
     * (state 3), prepared with this duration, then ready (state 4).
     */
    public void reportPrepared(long durationMs) {
        duration = durationMs;
        if (playbackStateListener != null) {
            playbackStateListener.onPlaybackStateChanged(3);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (playbackStateListener != null) {
            playbackStateListener.onPlaybackStateChanged(4);
        }
    }

    /** Reports this much of the video buffered. */
    public void reportBuffered(int percent) {
        bufferPercentage = percent;
        if (bufferUpdateListener != null) {
            bufferUpdateListener.onBufferingUpdate(percent);
        }
    }

    /** Plays on to this position (ms), as time passing while playing would. */
    public void playTo(long positionMs) {
        position = positionMs;
    }

    /** Reports the video played to its end. */
    public void reportCompleted() {
        position = duration;
        playing = false;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    /** Reports a playback failure. */
    public void reportError() {
        playing = false;
        if (errorListener != null) {
            errorListener.onError();
        }
    }
}
