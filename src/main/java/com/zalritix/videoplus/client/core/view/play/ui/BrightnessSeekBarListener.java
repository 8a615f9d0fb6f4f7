/*
 * Maps the brightness seek bar's progress onto the hosting activity's window brightness, first
 * copying the window's current brightness into the fragment's screenBrightness field.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.view.WindowManager;
import android.widget.SeekBar;

final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final MediaFragment fragment;

  BrightnessSeekBarListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Records the window brightness as it was before this change. A value at or below zero, such
    // as the platform's -1 for no override, becomes 0.5, and any remaining positive value under
    // 0.01 is raised to 0.01.
    fragment.screenBrightness = fragment.activity.getWindow().getAttributes().screenBrightness;
    if (fragment.screenBrightness <= 0.0f) {
      fragment.screenBrightness = 0.5f;
    }
    if (fragment.screenBrightness < 0.01f) {
      fragment.screenBrightness = 0.01f;
    }
    WindowManager.LayoutParams wl = fragment.activity.getWindow().getAttributes();
    // Progress is read as a percentage: 40 gives 0.4, anything over 100 is capped at 1.0, and 0 is
    // raised to 0.01, so brightness is never set to zero.
    wl.screenBrightness = ((float) progress) / 100.0f;
    if (wl.screenBrightness > 1.0f) {
      wl.screenBrightness = 1.0f;
    } else if (wl.screenBrightness < 0.01f) {
      wl.screenBrightness = 0.01f;
    }
    // Changing the copied attributes has no effect until they are written back to the window here.
    fragment.activity.getWindow().setAttributes(wl);
  }

  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  public final void onStopTrackingTouch(SeekBar seekBar) {
  }
}
