/*
 * On a click in the recommended list, clears the current media data and then calls
 * playRecommendMedia with the clicked position.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import com.zalritix.videoplus.client.core.view.play.adapter.RecommendMediaAdapter.OnRecommendItemClickListener;

final class RecommendItemClickListener implements OnRecommendItemClickListener {
  final MediaFragment fragment;

  RecommendItemClickListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  @Override
  public final void onRecommendItemClick(int position) {
    fragment.clearMediaData();
    fragment.playRecommendMedia(position);
  }
}
