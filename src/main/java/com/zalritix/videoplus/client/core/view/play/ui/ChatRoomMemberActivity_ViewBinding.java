/*
 * Binds ChatRoomMemberActivity's views through ButterKnife. The constructor looks up rv_friends
 * and bt_leave in the source view, stores them in the activity's fields, and wires the button to
 * the activity's onClick through a debounced listener. unbind undoes all of it and may run only
 * once.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class ChatRoomMemberActivity_ViewBinding<T extends ChatRoomMemberActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so that unbind can detach its click listener.
   */
  private View btLeaveView;

  @UiThread
  public ChatRoomMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_leave, "field 'btLeave' and method 'onClick'");
    target.btLeave = Utils.castView(view, R.id.bt_leave, "field 'btLeave'", Button.class);
    btLeaveView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onClick is not fired several times by
    // a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFriends = null;
    target.btLeave = null;

    // Removing the listener releases the listener's reference to the activity.
    btLeaveView.setOnClickListener(null);
    btLeaveView = null;

    this.target = null;
  }
}
