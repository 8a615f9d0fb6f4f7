/*
 * Click handler that calls searchDlnaDevices on the fragment, running the same DLNA search as
 * SearchDlnaClickListener.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.view.View;

final class RetrySearchDlnaClickListener implements View.OnClickListener {
  final MediaFragment fragment;

  RetrySearchDlnaClickListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onClick(View v) {
    fragment.searchDlnaDevices();
  }
}
