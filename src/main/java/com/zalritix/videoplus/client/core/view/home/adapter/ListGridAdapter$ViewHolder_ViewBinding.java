/*
 * Connects a ListGridAdapter.ViewHolder to its grid item layout. The constructor looks up nine
 * views in the source view by id, casts each to its declared type and stores it in the holder.
 * unbind nulls the same nine fields and the target reference. Unbind works once per binding.
 */
package com.zalritix.videoplus.client.core.view.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class ListGridAdapter$ViewHolder_ViewBinding<T extends ListGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class, so the layout must hold all nine views.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", ImageView.class);
    target.ivTopRight = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'ivTopRight'", ImageView.class);
    target.ivBottomLeft = Utils.findRequiredViewAsType(source, R.id.iv_bottom_left, "field 'ivBottomLeft'", ImageView.class);
    target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'ivBottomRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.rlMovie = Utils.findRequiredViewAsType(source, R.id.rl_movie, "field 'rlMovie'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivContent = null;
    target.ivTopLeft = null;
    target.ivTopRight = null;
    target.ivBottomLeft = null;
    target.ivBottomRight = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvSubtitle = null;
    target.rlMovie = null;

    // Dropping target removes this binding's last reference to the holder's views.
    this.target = null;
  }
}
