/*
 * Connects OrderBuyFinishActivity's bound view fields and its back-to-watch handler to views found
 * under a source view. The constructor looks up each id through Utils, which requires every view
 * to exist. It also keeps the button so unbind can detach its listener. unbind clears the four
 * fields, the listener and the target, and a second call throws IllegalStateException.
 */
package com.zalritix.videoplus.client.core.view.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class OrderBuyFinishActivity_ViewBinding<T extends OrderBuyFinishActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener it gets below.
   */
  private View viewBackToWatch;

  @UiThread
  public OrderBuyFinishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBuyFinishIndate = Utils.findRequiredViewAsType(source, R.id.activity_order_buy_finish_indate, "field 'mBuyFinishIndate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_pay_finish_backtowatch, "field 'mBackToWatch' and method 'onClick'");
    target.mBackToWatch = Utils.castView(view, R.id.activity_pay_finish_backtowatch, "field 'mBackToWatch'", Button.class);
    viewBackToWatch = view;
    // Taps go through a debouncing listener before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick();
      }
    });
    target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.activity_order_buy_finish_recommendlist, "field 'mRecommendList'", RecyclerView.class);
    target.mRecommendListLl = Utils.findRequiredViewAsType(source, R.id.activity_order_buy_finish_recommendlist_ll, "field 'mRecommendListLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBuyFinishIndate = null;
    target.mBackToWatch = null;
    target.mRecommendList = null;
    target.mRecommendListLl = null;

    viewBackToWatch.setOnClickListener(null);
    viewBackToWatch = null;

    this.target = null;
  }
}
