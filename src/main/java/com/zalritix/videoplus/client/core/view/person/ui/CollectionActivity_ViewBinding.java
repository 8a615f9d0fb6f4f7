/*
 * Binds the collection screen's views by id into the activity's fields, casting each one to its
 * widget type. Taps on the toolbar right text, the result panel and the bottom button are all sent
 * to the activity's single onClick. Only those three clickable views are kept here so unbind can
 * detach their listeners. Unbind clears every bound field and the target, and throws if it is
 * called again.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  private View toolbarRightTvView;

  private View collectionLoadView;

  private View btnCancleView;

  /**
   * Runs on the UI thread; a missing id or a wrong widget type makes the lookup or cast throw with
   * the quoted field description.
   */
  @UiThread
  public CollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_title, "field 'toolbarTitleLayoutTitle'");
    target.toolbarTitleLayoutTitle = Utils.castView(view, R.id.toolbar_title_layout_title, "field 'toolbarTitleLayoutTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_tv, "field 'tbTitleRightTv' and method 'onClick'");
    target.tbTitleRightTv = Utils.castView(view, R.id.toolbar_title_layout_right_tv, "field 'tbTitleRightTv'", TextView.class);
    toolbarRightTvView = view;
    // The debouncing wrapper lets one click through until the main thread handles its post, so a
    // fast double tap on the delete toggle does not flip edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.activity_collection_rv, "field 'collectionRv'");
    target.collectionRv = Utils.castView(view, R.id.activity_collection_rv, "field 'collectionRv'", VpRecyclerView.class);
    // The result panel is clickable too; the activity turns its clickability off during a load, so
    // retry taps arrive only while it is enabled again.
    view = Utils.findRequiredView(source, R.id.activity_collection_load, "field 'collectionLoad' and method 'onClick'");
    target.collectionLoad = Utils.castView(view, R.id.activity_collection_load, "field 'collectionLoad'", LoadResultView.class);
    collectionLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_collection_bottom, "field 'collectBottom'");
    target.collectBottom = Utils.castView(view, R.id.activity_collection_bottom, "field 'collectBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_iv, "field 'tlTitleRightIv'");
    target.tlTitleRightIv = Utils.castView(view, R.id.toolbar_title_layout_right_iv, "field 'tlTitleRightIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the views can be released; the activity must not use them after this.
    target.toolbarTitleLayoutTitle = null;
    target.tbTitleRightTv = null;
    target.toolbar = null;
    target.collectionRv = null;
    target.collectionLoad = null;
    target.btnCancle = null;
    target.collectBottom = null;
    target.tlTitleRightIv = null;

    // The listeners capture the target, so each retained view drops its listener before this
    // binding lets go of the view.
    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;
    collectionLoadView.setOnClickListener(null);
    collectionLoadView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;

    // Cleared last, which makes the guard above reject a second unbind.
    this.target = null;
  }
}
