package com.zalritix.videoplus.client.core.view.play.ui;

import android.view.View;

import com.devbrackets.android.exomedia.a.e;

final class ProgressHideListener implements e {
  final MediaFragment fragment;

  ProgressHideListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void a() {
    // Hides the buffering bar whenever this callback fires.
    fragment.mProgressbar.setVisibility(View.GONE);
  }
}
