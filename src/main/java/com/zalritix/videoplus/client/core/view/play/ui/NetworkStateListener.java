/*
 * Handles exomedia playback errors by checking connectivity first. With mobile or Wi-Fi connected,
 * an error near the end of the video moves to the next episode in play order, and any other error
 * retries the URI until a counter passes 2, then gives up with a toast. With no connection, the
 * network-state panel shows the no-network message. Every path returns true, so the error is
 * always reported as handled.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.zalritix.videoplus.client.sjyl.R;

final class NetworkStateListener implements OnErrorListener {
  final MediaFragment fragment;

  NetworkStateListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final boolean onError() {
    NetworkInfo gprs = fragment.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    NetworkInfo wifi = fragment.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    if ((gprs != null && gprs.isConnected()) || (wifi != null && wifi.isConnected())) {
      if (fragment.mVideoView != null) {
        // An error within 2000 ms of the end counts as the episode finishing, e.g. position 118500
        // with duration 120000. A duration of 0 or less goes to the retry branch instead.
        if (fragment.mVideoView.getDuration() > 0 && 2000 + fragment.curPlayPosition >= fragment.mVideoView.getDuration()) {
          // asc moves forward and needs a next index inside the source list. Any other sort moves
          // back and needs an index above 0. When no such episode exists, nothing more happens.
          if (fragment.mediaData.getPlaySort().equalsIgnoreCase("asc") ? fragment.curSourceIndex + 1 < fragment.mediaData.getSources().size() : fragment.curSourceIndex > 0) {
            if (fragment.mediaData.getPlaySort().equalsIgnoreCase("asc")) {
              fragment.curSourceIndex++;
            } else {
              fragment.curSourceIndex--;
            }
            // Plays the new episode from position 0, then tells the detail view the index changed.
            fragment.playSource(fragment.curSourceIndex, 0);
            fragment.playDetail.onSourceIndexChanged(fragment.curSourceIndex);
            return true;
          }
        } else {
          // bufferCounter counts failed attempts. Once it passes 2, retries stop, loading is
          // hidden and the URL error toast is shown.
          fragment.bufferCounter++;
          if (fragment.bufferCounter > 2) {
            MediaFragment.hideLoading(fragment);
            MediaFragment.showToast(R.string.media_player_url_err);
          } else {
            fragment.playVideoUri();
          }
        }
      }
    } else {
      // Shows only the no-network text in the network-state panel and hides the 4G notice and the
      // cast controls.
      fragment.rlNetworkState.setVisibility(View.VISIBLE);
      fragment.tvNoNetwork.setVisibility(View.VISIBLE);
      fragment.tvNetwork4g.setVisibility(View.GONE);
      fragment.tvCastscreen.setVisibility(View.GONE);
      fragment.btCastscreenControllYkq.setVisibility(View.GONE);
    }
    return true;
  }
}
