/*
 * Maps the checked radio button in the video size group to an exomedia scale type.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.widget.RadioGroup;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.zalritix.videoplus.client.sjyl.R;

final class ScaleTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
  final MediaFragment fragment;

  ScaleTypeCheckListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    // rb_size_100 uses FIT_CENTER, rb_size_50 uses CENTER_INSIDE and rb_fullscreen uses NONE. Any
    // other id leaves the scale unchanged.
    switch (checkedId) {
      case R.id.rb_size_100:
        fragment.mVideoView.setScaleType(ScaleType.FIT_CENTER);
        break;
      case R.id.rb_size_50:
        fragment.mVideoView.setScaleType(ScaleType.CENTER_INSIDE);
        break;
      case R.id.rb_fullscreen:
        fragment.mVideoView.setScaleType(ScaleType.NONE);
        break;
      default:
        break;
    }
  }
}
