/*
 * Handles the cast button. If the current device's state matches UNTOGETHER_OFFLINE, ignoring
 * case, only a not-logged-in tip is shown. Otherwise the default device's label is saved, the cast
 * dialog closes, and casting starts with the XMPP cast type.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.view.View;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

final class CastButtonClickListener implements View.OnClickListener {
  final MediaFragment fragment;

  CastButtonClickListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onClick(View v) {
    // A TV in state UNTOGETHER_OFFLINE gets the tip and no cast.
    if ("UNTOGETHER_OFFLINE".equalsIgnoreCase(App.getInstance().currentDevice.getState())) {
      MediaFragment.showTipDialog(fragment, fragment.getString(R.string.castscreen_unlogin_title),
          fragment.getString(R.string.castscreen_unlogin_content));
    } else {
      // Stores the text shown as the default device under the key dlnaDevice, through SpUtils with
      // the fragment's context.
      SpUtils.getInstance().saveString(fragment.context, "dlnaDevice", fragment.defaultDeviceText.getText().toString());
      fragment.dismissCastDialog();
      // castType is set before castToTv is called on the next line.
      fragment.castType = MediaFragment.CastType.CAST_TYPE_XMPP;
      fragment.castToTv();
    }
  }
}
