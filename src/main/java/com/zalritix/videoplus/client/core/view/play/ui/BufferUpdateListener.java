/*
 * Reacts to buffer progress reported by the exomedia player: it performs a pending resume seek,
 * then shows the buffered percentage in the fragment's progress bar.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.support.annotation.IntRange;
import android.view.View;

final class BufferUpdateListener implements com.devbrackets.android.exomedia.listener.OnBufferUpdateListener {
  final MediaFragment fragment;

  BufferUpdateListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onBufferingUpdate(@IntRange(from = 0, to = 100) int percent) {
    // The flag is cleared before seeking, so the resume seek happens on one update only.
    // endWatchTime is scaled by 1000, so 90 seeks to 90000.
    if (fragment.pendingResume) {
      MediaFragment.clearPendingResume(fragment);
      fragment.seekTo(fragment.endWatchTime * 1000);
    }

    // Percentages outside 0 to 100 hide the bar instead of showing it.
    if (percent >= 0 && percent <= 100) {
      fragment.mProgressbar.setVisibility(View.VISIBLE);
      fragment.mProgressbar.setProgress(percent);
    } else {
      fragment.mProgressbar.setVisibility(View.GONE);
    }
  }
}
