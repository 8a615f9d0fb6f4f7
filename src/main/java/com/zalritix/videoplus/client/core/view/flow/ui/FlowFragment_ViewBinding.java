/*
 * Wires the title bar of a FlowFragment to its layout and releases it again. The constructor finds
 * each of the five views by id inside source and stores it in the matching field of target; unbind
 * later sets those fields and the stored target back to null. The fragment can read its header
 * fields only after the constructor has run.
 */
package com.zalritix.videoplus.client.core.view.flow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class FlowFragment_ViewBinding<T extends FlowFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlowFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with a message built from the field text, if source has no view with
    // that id or the view is of another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the same binding must not be
    // released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlRight = null;

    this.target = null;
  }
}
