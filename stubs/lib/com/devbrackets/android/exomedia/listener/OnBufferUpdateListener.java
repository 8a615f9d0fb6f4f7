package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 3.0's OnBufferUpdateListener: told the buffered percentage (0 to 100).
 */
public interface OnBufferUpdateListener {
    void onBufferingUpdate(int percent);
}
