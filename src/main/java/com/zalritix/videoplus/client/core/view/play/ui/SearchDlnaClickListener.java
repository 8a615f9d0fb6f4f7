/*
 * Click handler that starts a DLNA device search through the fragment's searchDlnaDevices.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.view.View;

final class SearchDlnaClickListener implements View.OnClickListener {
  final MediaFragment fragment;

  SearchDlnaClickListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onClick(View v) {
    fragment.searchDlnaDevices();
  }
}
