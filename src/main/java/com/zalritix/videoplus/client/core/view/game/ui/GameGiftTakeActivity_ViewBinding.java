/*
 * Binds GameGiftTakeActivity's records recycler and load result view by id, failing with the
 * quoted field description when an id is missing or has the wrong type. Debounced taps on the
 * result view are routed to the activity's onClick retry. unbind must run at most once: it nulls
 * the fields, removes the listener, then clears target.
 */
package com.zalritix.videoplus.client.core.view.game.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

public class GameGiftTakeActivity_ViewBinding<T extends GameGiftTakeActivity> implements Unbinder {
  protected T target;

  private View viewLoadResultView;

  @UiThread
  public GameGiftTakeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.giftTakeList = Utils.findRequiredViewAsType(source, R.id.game_gift_take_list, "field 'giftTakeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.load_result_view, "field 'loadResultView' and method 'onClick'");
    target.loadResultView = Utils.castView(view, R.id.load_result_view, "field 'loadResultView'", LoadResultView.class);
    viewLoadResultView = view;
    // DebouncingOnClickListener drops taps that follow too closely, so a quick double tap sends a
    // single query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.giftTakeList = null;
    target.loadResultView = null;

    viewLoadResultView.setOnClickListener(null);
    viewLoadResultView = null;

    this.target = null;
  }
}
