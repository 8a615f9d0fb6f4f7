/*
 * Fills a category row holder's label, icon, title, subtitle, "more" container and two gray
 * dividers from the row layout, and nulls all seven fields on unbind.
 */
package com.zalritix.videoplus.client.core.view.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

@SuppressWarnings("unchecked")
public class HomeViewHolder$CategoryViewHolder_ViewBinding<T extends HomeViewHolder.CategoryViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeViewHolder$CategoryViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in field order and stop at the first id missing from source, which throws
        // with the quoted field description. The typed lookups also throw if the view found has
        // another class, for example a view at categoryTv that is not a TextView.
        target.categoryTv = Utils.findRequiredViewAsType(source, R.id.categoryTv, "field 'categoryTv'", TextView.class);
        target.categoryIv = Utils.findRequiredViewAsType(source, R.id.category_iv, "field 'categoryIv'", ImageView.class);
        target.categoryTitleTv = Utils.findRequiredViewAsType(source, R.id.category_title_tv, "field 'categoryTitleTv'", TextView.class);
        target.categorySubTv = Utils.findRequiredViewAsType(source, R.id.category_sub_tv, "field 'categorySubTv'", TextView.class);
        target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        target.grayTop = Utils.findRequiredView(source, R.id.gray_top, "field 'grayTop'");
        target.grayBottom = Utils.findRequiredView(source, R.id.gray_bottom, "field 'grayBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target so the null check and the field clearing work on one reference; a second
        // call throws here.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.categoryTv = null;
        target.categoryIv = null;
        target.categoryTitleTv = null;
        target.categorySubTv = null;
        target.rlMore = null;
        target.grayTop = null;
        target.grayBottom = null;

        this.target = null;
    }
}
