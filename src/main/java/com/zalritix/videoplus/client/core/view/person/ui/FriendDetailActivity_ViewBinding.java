/*
 * Connects FriendDetailActivity's annotated fields to views in the given source view and sends the
 * cancel button's clicks to its onClick; unbind reverses both.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDetailActivity_ViewBinding<T extends FriendDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can detach the listener after the target's btnCancle field is
   * cleared.
   */
  private View viewBtnCancle;

  @UiThread
  public FriendDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_title, "field 'toolbarTitleLayoutTitle'", TextView.class);
    target.tvFriNick = Utils.findRequiredViewAsType(source, R.id.tv_friNick, "field 'tvFriNick'", TextView.class);
    target.tvFriPhone = Utils.findRequiredViewAsType(source, R.id.tv_friPhone, "field 'tvFriPhone'", TextView.class);
    // Looked up once as a plain View because it serves both the field and the click listener; the
    // typed cast follows.
    viewBtnCancle = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(viewBtnCancle, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    ((View)viewBtnCancle).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so a double tap does not start two presenter requests.
        target.onClick();
      }
    });
    target.civFriHeadIcon = Utils.findRequiredViewAsType(source, R.id.civ_friHeadIcon, "field 'civFriHeadIcon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitleLayoutTitle = null;
    target.tvFriNick = null;
    target.tvFriPhone = null;
    target.btnCancle = null;
    target.civFriHeadIcon = null;

    // Removing the listener drops the button's reference to the anonymous listener, which in turn
    // holds the activity.
    viewBtnCancle.setOnClickListener(null);
    viewBtnCancle = null;

    this.target = null;
  }
}
