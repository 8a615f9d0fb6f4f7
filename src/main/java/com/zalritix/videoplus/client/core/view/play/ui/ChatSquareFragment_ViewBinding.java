/*
 * Binds ChatSquareFragment's tv_num and rv_chat from the fragment's own inflated view, and unbind
 * sets both fields back to null. The input controls are not handled here, because the fragment
 * looks them up in its host activity instead.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class ChatSquareFragment_ViewBinding<T extends ChatSquareFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChatSquareFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNum = null;
    target.rvChat = null;

    this.target = null;
  }
}
