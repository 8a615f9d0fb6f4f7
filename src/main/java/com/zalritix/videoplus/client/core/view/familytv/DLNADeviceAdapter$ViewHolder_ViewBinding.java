/*
 * ButterKnife binding for a DLNA device row: it finds the name TextView and the select CheckBox in
 * the row view and stores them on the ViewHolder. unbind clears both fields and throws if it is
 * called twice.
 */
package com.zalritix.videoplus.client.core.view.familytv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class DLNADeviceAdapter$ViewHolder_ViewBinding<T extends DLNADeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DLNADeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a row layout missing either id fails at bind time with an error
    // naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvName'", TextView.class);
    target.cbxSelect = Utils.findRequiredViewAsType(source, R.id.cbx_select, "field 'cbxSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.cbxSelect = null;

    this.target = null;
  }
}
