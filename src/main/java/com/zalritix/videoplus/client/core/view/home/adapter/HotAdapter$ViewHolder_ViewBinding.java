/*
 * Connects a HotAdapter.ViewHolder to its item layout. The constructor looks up four views in the
 * source view by id and stores them in the holder's fields. unbind later sets those fields, and
 * its own target, back to null. The constructor must run before unbind, and unbind works only
 * once.
 */
package com.zalritix.videoplus.client.core.view.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class HotAdapter$ViewHolder_ViewBinding<T extends HotAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.videoplayer = null;
    target.tvNum = null;
    target.tvShare = null;

    this.target = null;
  }
}
