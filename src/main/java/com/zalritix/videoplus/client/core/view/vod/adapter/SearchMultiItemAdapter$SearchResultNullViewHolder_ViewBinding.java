/*
 * Binds a SearchResultNullViewHolder to its layout by storing the required "no result" text view
 * in mSearchResultNull. unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.zalritix.videoplus.client.core.view.vod.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class SearchMultiItemAdapter$SearchResultNullViewHolder_ViewBinding<T extends SearchMultiItemAdapter.SearchResultNullViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SearchMultiItemAdapter$SearchResultNullViewHolder_ViewBinding(T target,
                                                                         View source) {
        this.target = target;
        // A missing id or a view that is not a TextView fails here, when the holder is bound, not
        // later during the visibility toggles.
        target.mSearchResultNull = Utils.findRequiredViewAsType(source,
                R.id.search_result_null_tv, "field 'mSearchResultNull'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSearchResultNull = null;
        this.target = null;
    }
}
