/*
 * Click handler that opens FamilyActivity, building an explicit Intent from the fragment's context
 * and launching it with the fragment's startActivity.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.content.Intent;
import android.view.View;

import com.zalritix.videoplus.client.core.view.familytv.FamilyActivity;

final class FamilyTvClickListener implements View.OnClickListener {
  final MediaFragment fragment;

  FamilyTvClickListener(MediaFragment mediaFragment) {
    fragment = mediaFragment;
  }

  public final void onClick(View v) {
    fragment.startActivity(new Intent(fragment.context, FamilyActivity.class));
  }
}
