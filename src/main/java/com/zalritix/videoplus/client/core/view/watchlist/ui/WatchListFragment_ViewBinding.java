/*
 * Binds WatchListFragment's tab layout, pager and search icon from the source view, and routes
 * search-icon clicks to its onClick, which takes no argument. unbind clears the three fields and
 * the listener, and throws if it is called a second time.
 */
package com.zalritix.videoplus.client.core.view.watchlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class WatchListFragment_ViewBinding<T extends WatchListFragment> implements Unbinder {
  protected T target;

  /**
   * The search icon, kept so that unbind can detach its listener.
   */
  private View searchView;

  @UiThread
  public WatchListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fgWhTably = Utils.findRequiredViewAsType(source, R.id.fragment_watchlist_tablayout, "field 'fgWhTably'", TabLayout.class);
    target.fgWhLyVp = Utils.findRequiredViewAsType(source, R.id.fg_watchlist_ly_viewpager, "field 'fgWhLyVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_right2, "field 'ivRight2' and method 'onClick'");
    target.ivRight2 = Utils.castView(view, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    searchView = view;
    // The debouncing listener filters repeat taps before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fgWhTably = null;
    target.fgWhLyVp = null;
    target.ivRight2 = null;

    // Detaching the listener drops its reference to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
