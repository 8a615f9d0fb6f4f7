/*
 * Fills a banner row holder's banner widget, its container layout and two gray divider views from
 * the row layout, and clears them on unbind.
 */
package com.zalritix.videoplus.client.core.view.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.CustomBanner;

@SuppressWarnings("unchecked")
public class HomeViewHolder$BannerViewHolder_ViewBinding<T extends HomeViewHolder.BannerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeViewHolder$BannerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The field is named bannerGuideContent but the id is banner; if the lookup fails, the
        // quoted text names the field, not the id.
        target.bannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerGuideContent'", CustomBanner.class);
        target.grayTop = Utils.findRequiredView(source, R.id.gray_top, "field 'grayTop'");
        target.grayBottom = Utils.findRequiredView(source, R.id.gray_bottom, "field 'grayBottom'");
        // llBanner is looked up last; the order of these lookups only decides which missing id is
        // reported first.
        target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws here because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.bannerGuideContent = null;
        target.grayTop = null;
        target.grayBottom = null;
        target.llBanner = null;

        this.target = null;
    }
}
