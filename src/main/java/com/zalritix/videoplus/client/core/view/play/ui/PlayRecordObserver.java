/*
 * When the observed source emits, sets the playback phase to watching and calls reportHistory.
 * Completion and errors are ignored.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import rx.Observer;

final class PlayRecordObserver implements Observer {
  final MediaFragment fragment;

  PlayRecordObserver(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onNext(Object object) {
    fragment.playPhase = "watching";
    fragment.reportHistory();
  }

  public final void onCompleted() {
  }

  public final void onError(Throwable e) {
  }
}
