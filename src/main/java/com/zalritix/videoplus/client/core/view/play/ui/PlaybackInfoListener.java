/*
 * Tracks buffering from exomedia state changes. State 3 counts a buffering start and shows the
 * progress bar. State 4 hides the bar, records how long the buffering took, and, while no preview
 * end is set yet, computes where the preview ends.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.text.TextUtils;
import android.view.View;

import com.devbrackets.android.exomedia.listener.OnPlaybackStateListener;

final class PlaybackInfoListener implements OnPlaybackStateListener {
  final MediaFragment fragment;

  PlaybackInfoListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onPlaybackStateChanged(int type) {
    switch (type) {
      case 3:
        // buffering started
        fragment.bufferCount++;
        fragment.lastBufferStart = System.currentTimeMillis();
        fragment.mProgressbar.setVisibility(View.VISIBLE);
        break;
      case 4:
        // buffering finished
        fragment.mProgressbar.clearAnimation();
        fragment.mProgressbar.setVisibility(View.GONE);
        fragment.lastBufferEnd = System.currentTimeMillis();
        // Each cost is end minus start in milliseconds: a start at 1000 and an end at 1450 add 450
        // to bufferCosts.
        fragment.bufferCosts.add(fragment.lastBufferEnd - fragment.lastBufferStart);

        // previewEndPosition is computed only while it is still 0, so later buffering does not
        // change it.
        if (!(fragment.previewEndPosition != 0)) {
          String trialDura = fragment.mediaData.getSources().get(fragment.curSourceIndex).getTrialDura();
          if (TextUtils.isEmpty(trialDura)) {
            // Without a trial duration, a video longer than 360000 ms previews up to 360000. A
            // shorter one previews to its midpoint, so 200000 gives 100000.
            if (fragment.mVideoView.getDuration() > 60 * 60 * 100) {
              fragment.previewEndPosition = 60 * 60 * 100;
            } else {
              fragment.previewEndPosition = fragment.mVideoView.getDuration() / 2;
            }
          } else {
            // The trial duration is read as whole minutes: "5" gives 5 * 60 * 1000 = 300000. A
            // non-numeric value makes parseInt throw.
            fragment.previewEndPosition = Integer.parseInt(fragment.mediaData.getSources().get(fragment.curSourceIndex).getTrialDura()) * 60 * 1000;
          }
        }
        break;
      default:
        break;
    }
  }
}
