package com.devbrackets.android.exomedia.core.video.scale;

/**
 * Stand-in for ExoMedia 3.0's ScaleType: how the video is fitted into its view.
 */
public enum ScaleType {
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER,
    FIT_XY,
    NONE
}
