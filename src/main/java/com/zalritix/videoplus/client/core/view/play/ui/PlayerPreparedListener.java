/*
 * Runs when the player is prepared. It hides the loading view and seeks to any saved resume time.
 * It then starts or pauses playback depending on casting, stop and buy-now state. Finally it fills
 * the media controls with the duration and starts the progress updater.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.view.View;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.zalritix.videoplus.client.sjyl.R;

final class PlayerPreparedListener implements OnPreparedListener {
  final MediaFragment fragment;

  PlayerPreparedListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onPrepared() {
    if (fragment.mVideoView != null) {
      MediaFragment.hideLoading(fragment);

      // endWatchTime is multiplied by 1000, so 75 seeks to 75000. A value of 0 or less plays from
      // the start.
      if (fragment.endWatchTime > 0) {
        // 回播时间
        fragment.mVideoView.seekTo(fragment.endWatchTime * 1000);
      }
      MediaControl mediaControl;
      // Playback starts only when not casting, not stopped and the buy-now button is hidden. In
      // every other case the pause state is shown and the player is paused.
      if (!fragment.isCastScreening && !fragment.isStopped && fragment.btBuynow.getVisibility() != View.VISIBLE) {
        fragment.mVideoView.start();
        fragment.mMediaControl.ivPlay.setImageResource(R.drawable.ic_playing_white);
      } else {
        MediaFragment.showPauseState(fragment);
        fragment.mVideoView.pause();
      }
      mediaControl = fragment.mMediaControl;
      // The seek bar works in seconds: a 125000 ms duration gives a max of 125.
      mediaControl.duration = (int) mediaControl.videoView.getDuration();
      mediaControl.seekBar.setMax(mediaControl.duration / 1000);
      mediaControl.setTvCurTime();
      mediaControl.setTotalTime();

      fragment.totalPlayTime = fragment.mVideoView.getDuration();

      // The updater is started only if it exists, is not stopped and is not already alive, so a
      // repeated prepare does not start it twice.
      if (fragment.progressUpdater != null && !fragment.progressUpdater.stopped && !fragment.progressUpdater.isAlive()) {
        fragment.progressUpdater.startUpdate();
      }
      fragment.isTimerActive = true;
    }
  }
}
