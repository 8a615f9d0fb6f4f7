/*
 * Fills ThirdViewHolder's grid and two gray dividers from the row layout, and nulls them on
 * unbind.
 */
package com.zalritix.videoplus.client.core.view.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.NoScrollGridView;

@SuppressWarnings("unchecked")
public class HomeViewHolder$ThirdViewHolder_ViewBinding<T extends HomeViewHolder.ThirdViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeViewHolder$ThirdViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.thirdGridView = Utils.findRequiredViewAsType(source, R.id.third_grid_view, "field 'thirdGridView'", NoScrollGridView.class);
        // grayTop and grayBottom are fetched as plain Views, so any view type works, but both ids
        // must exist in the row layout or the lookup throws.
        target.grayTop = Utils.findRequiredView(source, R.id.gray_top, "field 'grayTop'");
        target.grayBottom = Utils.findRequiredView(source, R.id.gray_bottom, "field 'grayBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.thirdGridView = null;
        target.grayTop = null;
        target.grayBottom = null;

        this.target = null;
    }
}
