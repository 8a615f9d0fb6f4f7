package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia 3.0's OnErrorListener: told when playback fails; true means handled.
 */
public interface OnErrorListener {
    boolean onError();
}
