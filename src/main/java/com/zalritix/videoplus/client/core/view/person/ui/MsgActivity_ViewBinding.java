/*
 * Connects MsgActivity's annotated fields to views found under the given source view, and routes
 * clicks on btn_delete and load_result_view to target.onClick through debouncing listeners. The
 * constructor must run before the activity touches those fields. unbind reverses it by nulling the
 * fields, detaching both listeners and clearing target, so a second unbind throws
 * IllegalStateException.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

public class MsgActivity_ViewBinding<T extends MsgActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the delete button.
   */
  private View view2131624306;

  /**
   * Kept so unbind can detach the click listener from the load result view.
   */
  private View view2131624123;

  @UiThread
  public MsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent, and the description string names the field in
    // that error.
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", VpRecyclerView.class);
    // One lookup serves both the field and the click binding, so the same view is cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view2131624306 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start two delete
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.load_result_view, "field 'loadResultView' and method 'onClick'");
    target.loadResultView = Utils.castView(view, R.id.load_result_view, "field 'loadResultView'", LoadResultView.class);
    view2131624123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMsg = null;
    target.btnDelete = null;
    target.rlData = null;
    target.loadResultView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131624306.setOnClickListener(null);
    view2131624306 = null;
    view2131624123.setOnClickListener(null);
    view2131624123 = null;

    this.target = null;
  }
}
