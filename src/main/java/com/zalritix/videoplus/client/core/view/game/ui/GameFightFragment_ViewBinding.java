/*
 * Wires GameFightFragment to its inflated view. The constructor looks up both ids in the source
 * view, casts them and stores them in the fragment's fields, then attaches debouncing click
 * listeners that forward to the fragment's onClick. unbind reverses this by clearing fields and
 * listeners, and it may be called only once.
 */
package com.zalritix.videoplus.client.core.view.game.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class GameFightFragment_ViewBinding<T extends GameFightFragment> implements Unbinder {
  protected T target;

  /**
   * These views are held here as well, so unbind can still detach their listeners after the
   * target's own fields have been nulled.
   */
  private View viewOpenSjylVipRl;

  private View viewStartGameTv;

  @UiThread
  public GameFightFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string if the id is missing from the layout,
    // and castView does the same when the view's type does not match.
    view = Utils.findRequiredView(source, R.id.open_sjyl_vip_rl, "field 'openSjylVipRl' and method 'onClick'");
    target.openSjylVipRl = Utils.castView(view, R.id.open_sjyl_vip_rl, "field 'openSjylVipRl'", RelativeLayout.class);
    viewOpenSjylVipRl = view;
    // DebouncingOnClickListener drops taps that follow too closely, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startGameTv, "field 'startGameTv' and method 'onClick'");
    target.startGameTv = Utils.castView(view, R.id.startGameTv, "field 'startGameTv'", ImageView.class);
    viewStartGameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.openSjylVipRl = null;
    target.startGameTv = null;

    viewOpenSjylVipRl.setOnClickListener(null);
    viewOpenSjylVipRl = null;
    viewStartGameTv.setOnClickListener(null);
    viewStartGameTv = null;

    this.target = null;
  }
}
