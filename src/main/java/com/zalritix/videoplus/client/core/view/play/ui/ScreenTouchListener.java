/*
 * Closes the cast dialog on any touch and returns true. This consumes the event, so the touched
 * view does no further handling of it.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.view.MotionEvent;
import android.view.View;

final class ScreenTouchListener implements View.OnTouchListener {
  final MediaFragment fragment;

  ScreenTouchListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final boolean onTouch(View v, MotionEvent event) {
    fragment.dismissCastDialog();
    return true;
  }
}
