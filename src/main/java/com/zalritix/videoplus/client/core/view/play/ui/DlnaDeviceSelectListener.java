/*
 * When a DLNA device is picked, closes the cast dialog, switches the cast type to DLNA and casts
 * to the chosen device.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import com.zalritix.videoplus.client.core.view.familytv.DLNADeviceAdapter.OnDeviceSelectedListener;

final class DlnaDeviceSelectListener implements
    OnDeviceSelectedListener {
  final MediaFragment fragment;

  DlnaDeviceSelectListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  @Override
  public final void onDeviceSelected(int position) {
    fragment.dismissCastDialog();
    fragment.castType = MediaFragment.CastType.CAST_TYPE_DLNA;
    // position indexes dlnaDeviceList, so it must fall inside that list. castDevice is set before
    // castToTv runs.
    fragment.castDevice = fragment.dlnaDeviceList.get(position);
    fragment.castToTv();
  }
}
