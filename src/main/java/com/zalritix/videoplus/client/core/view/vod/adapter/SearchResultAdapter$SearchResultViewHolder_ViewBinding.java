/*
 * Connects a SearchResultViewHolder to its item layout. The constructor looks up the poster,
 * title, description, clickable content area and four corner images by id and assigns them to the
 * holder. Every lookup is required, so a layout that lacks any id or holds the wrong view type
 * fails when the holder is created. unbind nulls all eight fields and drops the target, and a
 * second unbind throws IllegalStateException.
 */
package com.zalritix.videoplus.client.core.view.vod.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.RoundedAllImageView;

public class SearchResultAdapter$SearchResultViewHolder_ViewBinding<T extends SearchResultAdapter.SearchResultViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultAdapter$SearchResultViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The poster must be a RoundedAllImageView, because the holder field has that type and the
        // cast is checked.
        target.mPoster = Utils.findRequiredViewAsType(source, R.id.layout_searchresult_item_iv_poster, "field 'mPoster'", RoundedAllImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.layout_searchresult_item_tv_title, "field 'mTitle'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.layout_searchresult_item_tv_desc, "field 'mDesc'", TextView.class);
        target.mItemContent = Utils.findRequiredViewAsType(source, R.id.layout_searchresult_item_content, "field 'mItemContent'", LinearLayout.class);
        // Corners 1 to 4 are bound in order here; the adapter's bind decides which position string
        // fills which corner.
        target.mCorner1 = Utils.findRequiredViewAsType(source, R.id.layout_searchresult_item_iv_corner1, "field 'mCorner1'", ImageView.class);
        target.mCorner2 = Utils.findRequiredViewAsType(source, R.id.layout_searchresult_item_iv_corner2, "field 'mCorner2'", ImageView.class);
        target.mCorner3 = Utils.findRequiredViewAsType(source, R.id.layout_searchresult_item_iv_corner3, "field 'mCorner3'", ImageView.class);
        target.mCorner4 = Utils.findRequiredViewAsType(source, R.id.layout_searchresult_item_iv_corner4, "field 'mCorner4'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mPoster = null;
        target.mTitle = null;
        target.mDesc = null;
        target.mItemContent = null;
        target.mCorner1 = null;
        target.mCorner2 = null;
        target.mCorner3 = null;
        target.mCorner4 = null;
        // The target is cleared last, so a repeat call hits the null check above.
        this.target = null;
    }
}
