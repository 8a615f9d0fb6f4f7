/*
 * Binds the order details screen's views onto the activity's fields and sends clicks on the watch
 * button, buy button and load-result view to the activity's one onClick(View) method. The
 * constructor looks up each view by id in the source view and casts it to the field's type. unbind
 * later nulls every field, removes the three click listeners and drops the target. A binding can
 * be unbound only once, because the second call finds the target already null and throws.
 */
package com.zalritix.videoplus.client.core.view.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which also marks this binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener after the activity's own field has been
   * nulled.
   */
  private View viewWatch;

  private View viewBuy;

  private View viewLoadview;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type;
    // the quoted text names the field in that error message.
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.activity_order_details_type, "field 'mOrderType'", TextView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.activity_order_details_state, "field 'mOrderState'", TextView.class);
    target.mOrderPoster = Utils.findRequiredViewAsType(source, R.id.activity_order_details_poster, "field 'mOrderPoster'", ImageView.class);
    target.mOrderName = Utils.findRequiredViewAsType(source, R.id.activity_order_details_name, "field 'mOrderName'", TextView.class);
    target.mOrderRemainIndate = Utils.findRequiredViewAsType(source, R.id.activity_order_details_remain_indate, "field 'mOrderRemainIndate'", TextView.class);
    target.mOrderIndate = Utils.findRequiredViewAsType(source, R.id.activity_order_details_indate, "field 'mOrderIndate'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.activity_order_details_price, "field 'mOrderPrice'", TextView.class);
    target.mOrderPayType = Utils.findRequiredViewAsType(source, R.id.activity_order_details_paytype, "field 'mOrderPayType'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.activity_order_details_ordernum, "field 'mOrderNum'", TextView.class);
    target.mOrderCreatTime = Utils.findRequiredViewAsType(source, R.id.activity_order_details_creattime, "field 'mOrderCreatTime'", TextView.class);
    // The clickable views are fetched untyped first, so one lookup fills both the activity field
    // and the local field used to detach the listener.
    view = Utils.findRequiredView(source, R.id.activity_order_details_watch, "field 'mWatchBtn' and method 'onClick'");
    target.mWatchBtn = Utils.castView(view, R.id.activity_order_details_watch, "field 'mWatchBtn'", Button.class);
    viewWatch = view;
    // The debouncing listener collapses rapid repeated taps into one call; all three views share
    // target.onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_order_details_buy, "field 'mBuyBtn' and method 'onClick'");
    target.mBuyBtn = Utils.castView(view, R.id.activity_order_details_buy, "field 'mBuyBtn'", Button.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_order_details_loadview, "field 'mLoadview' and method 'onClick'");
    target.mLoadview = Utils.castView(view, R.id.activity_order_details_loadview, "field 'mLoadview'", LoadResultView.class);
    viewLoadview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind would otherwise run with a null target, so it fails fast instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderType = null;
    target.mOrderState = null;
    target.mOrderPoster = null;
    target.mOrderName = null;
    target.mOrderRemainIndate = null;
    target.mOrderIndate = null;
    target.mOrderPrice = null;
    target.mOrderPayType = null;
    target.mOrderNum = null;
    target.mOrderCreatTime = null;
    target.mWatchBtn = null;
    target.mBuyBtn = null;
    target.mLoadview = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewWatch.setOnClickListener(null);
    viewWatch = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewLoadview.setOnClickListener(null);
    viewLoadview = null;

    this.target = null;
  }
}
