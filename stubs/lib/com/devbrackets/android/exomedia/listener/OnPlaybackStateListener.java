package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for the playback state listener of the ExoMedia build the app used (stock 3.0 has
 * none): told the player's state as ExoPlayer numbers it, 3 buffering and 4 ready.
 */
public interface OnPlaybackStateListener {
    void onPlaybackStateChanged(int state);
}
