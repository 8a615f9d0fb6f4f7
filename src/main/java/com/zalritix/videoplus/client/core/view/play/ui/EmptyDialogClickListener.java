/*
 * Dialog click handler with an empty onClick, so a click on the button it is attached to runs no
 * code of its own.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  final MediaFragment fragment;

  EmptyDialogClickListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onClick(DialogInterface dialog, int which) {
  }
}
