/*
 * Fills a list row holder's grid, its refresh container and two gray dividers from the row layout,
 * and nulls them on unbind.
 */
package com.zalritix.videoplus.client.core.view.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.NoScrollGridView;

@SuppressWarnings("unchecked")
public class HomeViewHolder$ListViewHolder_ViewBinding<T extends HomeViewHolder.ListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeViewHolder$ListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The grid must be a NoScrollGridView; any other view type at list_grid_view makes this
        // lookup throw.
        target.listGridView = Utils.findRequiredViewAsType(source, R.id.list_grid_view, "field 'listGridView'", NoScrollGridView.class);
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
        target.grayTop = Utils.findRequiredView(source, R.id.gray_top, "field 'grayTop'");
        target.grayBottom = Utils.findRequiredView(source, R.id.gray_bottom, "field 'grayBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so calling again throws rather than doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.listGridView = null;
        target.rlRefresh = null;
        target.grayTop = null;
        target.grayBottom = null;

        // target is cleared last, so the null check above is the only guard against a repeated
        // unbind.
        this.target = null;
    }
}
