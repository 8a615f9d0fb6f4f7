/*
 * Handles a tap in the episode popup. It closes the popup, then either plays the tapped episode
 * from the start or, if the episode has no action URL, shows a centred toast.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.zalritix.videoplus.client.utils.ToastUtils;

final class SourceItemClickListener implements AdapterView.OnItemClickListener {
  final MediaFragment fragment;

  SourceItemClickListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.seriesPopup.dismiss();
    // position indexes mediaData's sources, so the popup's list must match it. An empty URL shows
    // the toast and playSource is not called.
    if (TextUtils.isEmpty(fragment.mediaData.getSources().get(position).getActionURL())) {
      ToastUtils.showToastAt(fragment.context, "该集已下线！", Gravity.CENTER);
    } else {
      // Starts at position 0, then tells playDetail the new index.
      fragment.playSource(position, 0);
      fragment.playDetail.onSourceIndexChanged(position);
    }
  }
}
