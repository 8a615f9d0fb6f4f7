/*
 * Wires a SearchHistroyViewHolder to its layout. The constructor fills mDeleteHistoryBtn and
 * mSearchHistoryLayout from the source view and sends taps on the delete text view to the holder's
 * onClick. unbind undoes both and drops the target, so the binding is made once and unbound at
 * most once.
 */
package com.zalritix.videoplus.client.core.view.vod.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class SearchMultiItemAdapter$SearchHistroyViewHolder_ViewBinding<T extends SearchMultiItemAdapter.SearchHistroyViewHolder>
        implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View deleteHistoryView;

    @UiThread
    public SearchMultiItemAdapter$SearchHistroyViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.delete_history_tv, "field 'mDeleteHistoryBtn' and method 'onClick'");
        target.mDeleteHistoryBtn = Utils.castView(view, R.id.delete_history_tv, "field 'mDeleteHistoryBtn'", TextView.class);
        deleteHistoryView = view;
        // The debouncing listener ignores further taps until the main thread re-enables it, so a
        // quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mSearchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_ll, "field 'mSearchHistoryLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mDeleteHistoryBtn = null;
        target.mSearchHistoryLayout = null;
        // The listener is removed before the reference is dropped, because afterwards the view can
        // no longer be reached from here.
        deleteHistoryView.setOnClickListener(null);
        deleteHistoryView = null;
        this.target = null;
    }
}
