/*
 * After the player finishes a seek, hides the fragment's progress bar, which buffering may have
 * made visible.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.view.View;

import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

final class ProgressHideListener implements OnSeekCompletionListener {
  final MediaFragment fragment;

  ProgressHideListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onSeekComplete() {
    fragment.mProgressbar.setVisibility(View.GONE);
  }
}
