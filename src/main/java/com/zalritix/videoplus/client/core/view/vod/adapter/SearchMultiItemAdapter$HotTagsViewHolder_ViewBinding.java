/*
 * Connects a HotTagsViewHolder to its layout. The constructor finds the flow layout by id and
 * stores it in the holder's mHotTags. unbind clears that field and the held target, so calling
 * unbind a second time throws.
 */
package com.zalritix.videoplus.client.core.view.vod.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.FlowLayout;

public class SearchMultiItemAdapter$HotTagsViewHolder_ViewBinding<T extends SearchMultiItemAdapter.HotTagsViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SearchMultiItemAdapter$HotTagsViewHolder_ViewBinding(T target,
                                                                View source) {
        this.target = target;
        // The quoted field name appears only in the error raised when the id is missing or the
        // view is not a FlowLayout.
        target.mHotTags = Utils.findRequiredViewAsType(source,
                R.id.hottags_flowlayout, "field 'mHotTags'", FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mHotTags = null;
        this.target = null;
    }
}
