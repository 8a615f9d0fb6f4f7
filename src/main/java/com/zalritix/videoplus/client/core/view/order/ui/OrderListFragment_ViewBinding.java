/*
 * Binds the order list fragment's recycler view and no-data text to its fields by id. unbind
 * clears both fields and the target.
 */
package com.zalritix.videoplus.client.core.view.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mOrderList = Utils.findRequiredViewAsType(source, R.id.fragment_order_list_rv, "field 'mOrderList'", VpRecyclerView.class);
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.fragment_order_list_nodata_tv, "field 'mNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of touching a null
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderList = null;
    target.mNodata = null;

    this.target = null;
  }
}
