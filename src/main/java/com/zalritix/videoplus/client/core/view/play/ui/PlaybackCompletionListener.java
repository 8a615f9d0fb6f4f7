/*
 * Runs when an episode finishes. It resets the shown time to zero, saves the episode as watched in
 * the local database and in the episode list, then either stops or moves to the next playable
 * episode. getPlaySort sets the direction: asc walks up the sources, "0" never advances, and any
 * other value walks down. Episodes with an empty action URL are skipped.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.text.TextUtils;
import android.view.View;

import com.zalritix.videoplus.client.core.bean.TvSerialBean;
import com.zalritix.videoplus.client.core.user.TvSerialHelper;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.play.adapter.MediaSourceAdapter;

final class PlaybackCompletionListener implements com.devbrackets.android.exomedia.listener.OnCompletionListener {
  final MediaFragment fragment;

  PlaybackCompletionListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onCompletion() {
    // Clears the pending resume, so a later buffer update cannot seek into the finished episode.
    MediaFragment.clearPendingResume(fragment);
    fragment.mProgressbar.setVisibility(View.GONE);
    fragment.mMediaControl.setDurationTime();
    fragment.mMediaControl.postTimeUpdate();
    fragment.curPlayPosition = 0;
    fragment.mMediaControl.setCurTime(fragment.curPlayPosition);
    // 保存已播信息
    TvSerialHelper tvSerialHelper = TvSerialHelper.getInstance();
    String mediaId = fragment.mediaData.getId();
    // Reading the current source assumes curSourceIndex lies inside mediaData's sources.
    String sourceId = fragment.mediaData.getSources().get(fragment.curSourceIndex).getId();
    // The watched row is saved only when both ids are non-empty. It links the current uid to this
    // media and source.
    if (!TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(sourceId)) {
      long uid = UserInfoService.getInstance().getUid();
      tvSerialHelper.tvSerialBeanDao.insertOrReplace(new TvSerialBean(null, uid, mediaId, sourceId));
    }
    // 增加已观看标记
    MediaSourceAdapter adapter = fragment.relationAdapter;
    int index = fragment.curSourceIndex;
    // adapter.sources is read at the same curSourceIndex, so its order must match mediaData's
    // sources. notifyDataSetChanged redraws the list with the watched mark.
    adapter.sources.get(index).setWatched(true);
    adapter.notifyDataSetChanged();
    // Stops instead of advancing for asc at the last index, desc at index 0, or sort "0". It shows
    // the pause icon and loads the programmes to recommend.
    if ((fragment.mediaData.getPlaySort().equalsIgnoreCase("asc") && fragment.curSourceIndex == fragment.mediaData.getSources().size() - 1)
        || (fragment.mediaData.getPlaySort().equalsIgnoreCase("desc") && fragment.curSourceIndex == 0)
        || (fragment.mediaData.getPlaySort().equalsIgnoreCase("0"))) {
      fragment.mMediaControl.showPauseIcon();
      fragment.presenter.loadPlaylist(fragment.playData);
    } else {
      // asc steps up one and any other sort steps down one. For example, desc at index 3 moves to
      // 2.
      if (fragment.curSourceIndex < fragment.mediaData.getSources().size() && fragment.curSourceIndex >= 0) {
        if (fragment.mediaData.getPlaySort().equalsIgnoreCase("asc")) {
          fragment.curSourceIndex++;
        } else {
          fragment.curSourceIndex--;
        }

        // 跳过没有播放地址的集数
        if (TextUtils.isEmpty(fragment.mediaData.getSources().get(fragment.curSourceIndex).getActionURL())) {
          // sourceSize bounds the asc walk. Example: asc finishing index 2, with empty URLs at 3
          // and 4 and a URL at 5, lands on 5.
          int sourceSize = fragment.mediaData.getSources().size();
          if (fragment.mediaData.getPlaySort().equalsIgnoreCase("asc")) {
            do {
              fragment.curSourceIndex++;
            } while (fragment.curSourceIndex < sourceSize && TextUtils
                .isEmpty(fragment.mediaData.getSources().get(fragment.curSourceIndex).getActionURL()));
          } else {
            do {
              fragment.curSourceIndex--;
            } while (fragment.curSourceIndex >= 0 && TextUtils
                .isEmpty(fragment.mediaData.getSources().get(fragment.curSourceIndex).getActionURL()));
          }
          // Running past either end stops on the episode that played, the same as finishing the list.
          if (fragment.curSourceIndex >= sourceSize || fragment.curSourceIndex < 0) {
            fragment.curSourceIndex = index;
            fragment.mMediaControl.showPauseIcon();
            fragment.presenter.loadPlaylist(fragment.playData);
            return;
          }
        }

        // Starts the chosen episode at position 0, then tells playDetail the new index.
        fragment.playSource(fragment.curSourceIndex, 0);
        fragment.playDetail.onSourceIndexChanged(fragment.curSourceIndex);
      }
    }
  }
}
