/*
 * Wires CheckFavoriteActivity's annotated fields and click handler to the views inside the given
 * source, and undoes that on unbind. The constructor looks up each required view by id and casts
 * it to the field's type. It routes clicks on the confirm button and on the load-result view to
 * the activity's onClick, passing the clicked view. unbind nulls the fields, detaches both
 * listeners and may run only once.
 */
package com.zalritix.videoplus.client.core.view.watchlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.FlowLayout;
import com.zalritix.videoplus.client.widget.LoadResultView;

public class CheckFavoriteActivity_ViewBinding<T extends CheckFavoriteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on the confirm button.
   */
  private View confirmBtnView;

  private View loadResultView;

  @UiThread
  public CheckFavoriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If a required view is missing from source or has another type, the lookup throws, and the
    // quoted text names the field in the message.
    target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.activity_types_flowlayout, "field 'mFlowlayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_confirm_btn, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.activity_confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_loadresult, "field 'mLoadResult' and method 'onClick'");
    target.mLoadResult = Utils.castView(view, R.id.activity_loadresult, "field 'mLoadResult'", LoadResultView.class);
    loadResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlowlayout = null;
    target.mConfirmBtn = null;
    target.mTitle = null;
    target.mLoadResult = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    loadResultView.setOnClickListener(null);
    loadResultView = null;

    this.target = null;
  }
}
