/*
 * Connects GameGiftActivity to its content view. The recycler and the load result view are looked
 * up and type-checked into the activity's fields, and a debouncing listener on the result view
 * calls the activity's no-argument onClick, which reloads the list. unbind clears the fields and
 * the listener once, then refuses further calls.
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

public class GameGiftActivity_ViewBinding<T extends GameGiftActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View viewLoadResultView;

  @UiThread
  public GameGiftActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gameList = Utils.findRequiredViewAsType(source, R.id.game_gift_list, "field 'gameList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.load_result_view, "field 'loadResultView' and method 'onClick'");
    target.loadResultView = Utils.castView(view, R.id.load_result_view, "field 'loadResultView'", LoadResultView.class);
    viewLoadResultView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameList = null;
    target.loadResultView = null;

    viewLoadResultView.setOnClickListener(null);
    viewLoadResultView = null;

    this.target = null;
  }
}
