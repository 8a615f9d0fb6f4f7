/*
 * Fills MyAlbumActivity's four view fields from a source view by id and routes clicks on the help
 * text and on the result view to the activity's onClick. Each lookup is required, so a layout
 * missing one of these ids fails at bind time with the field name in the message. Clicks pass
 * through DebouncingOnClickListener, which ignores clicks that come too soon after a previous one.
 * unbind undoes all of this and may be called only once.
 */
package com.zalritix.videoplus.client.core.view.album.ui;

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

public class MyAlbumActivity_ViewBinding<T extends MyAlbumActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the help text view.
   */
  private View view2131624123;

  /**
   * Kept so unbind can detach the click listener from the result view.
   */
  private View view2131625030;

  @UiThread
  public MyAlbumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_title, "field 'toolbarTitleLayoutTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_tv, "field 'toolbarTitleLayoutRightTv' and method 'onClick'");
    target.toolbarTitleLayoutRightTv = Utils.castView(view, R.id.toolbar_title_layout_right_tv, "field 'toolbarTitleLayoutRightTv'", TextView.class);
    view2131624123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_album_list, "field 'mRecyclerView'", VpRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.load_result_view, "field 'loadResultView' and method 'onClick'");
    target.loadResultView = Utils.castView(view, R.id.load_result_view, "field 'loadResultView'", LoadResultView.class);
    view2131625030 = view;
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
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitleLayoutTitle = null;
    target.toolbarTitleLayoutRightTv = null;
    target.mRecyclerView = null;
    target.loadResultView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131624123.setOnClickListener(null);
    view2131624123 = null;
    view2131625030.setOnClickListener(null);
    view2131625030 = null;

    this.target = null;
  }
}
