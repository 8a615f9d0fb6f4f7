/*
 * Click handler that closes the fragment's cast dialog by calling dismissCastDialog.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  final MediaFragment fragment;

  DismissClickListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onClick(View v) {
    fragment.dismissCastDialog();
  }
}
