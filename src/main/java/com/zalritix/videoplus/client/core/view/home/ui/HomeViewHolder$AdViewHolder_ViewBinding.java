/*
 * Fills an ad row holder's image and its two gray divider views from the row layout, and nulls
 * them again on unbind.
 */
package com.zalritix.videoplus.client.core.view.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

@SuppressWarnings("unchecked")
public class HomeViewHolder$AdViewHolder_ViewBinding<T extends HomeViewHolder.AdViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeViewHolder$AdViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source. The typed form also throws
        // if the view is not an ImageView, and the quoted text names the field in that message.
        target.adIv = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'adIv'", ImageView.class);
        target.grayTop = Utils.findRequiredView(source, R.id.gray_top, "field 'grayTop'");
        target.grayBottom = Utils.findRequiredView(source, R.id.gray_bottom, "field 'grayBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.adIv = null;
        target.grayTop = null;
        target.grayBottom = null;

        this.target = null;
    }
}
