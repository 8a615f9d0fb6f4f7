package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 3.0's OnCompletionListener: told when the video played to its end.
 */
public interface OnCompletionListener {
    void onCompletion();
}
