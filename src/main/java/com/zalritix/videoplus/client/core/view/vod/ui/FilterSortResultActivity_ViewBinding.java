/*
 * Connects the views of a FilterSortResultActivity to its fields, routes taps on the load result
 * view to its onClick, and undoes all of this on unbind.
 */
package com.zalritix.videoplus.client.core.view.vod.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

public class FilterSortResultActivity_ViewBinding<T extends FilterSortResultActivity> implements Unbinder {
  protected T target;

  private View loadResultClickView;

  @UiThread
  public FilterSortResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvSortKey = Utils.findRequiredViewAsType(source, R.id.tv_sort_key, "field 'tvSortKey'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_list, "field 'mRecyclerView'", VpRecyclerView.class);
    // One lookup serves both the loadResultView field and the click handler.
    view = Utils.findRequiredView(source, R.id.load_result_view, "field 'loadResultView' and method 'onClick'");
    target.loadResultView = Utils.castView(view, R.id.load_result_view, "field 'loadResultView'", LoadResultView.class);
    // Kept so that unbind can detach the click listener.
    loadResultClickView = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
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
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding view references after unbind.
    target.tvSortKey = null;
    target.mRecyclerView = null;
    target.loadResultView = null;

    loadResultClickView.setOnClickListener(null);
    loadResultClickView = null;

    this.target = null;
  }
}
