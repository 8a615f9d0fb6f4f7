/*
 * Looks up the fragment's recycler view and load view in a layout, stores them in the fragment's
 * fields, and routes clicks on the load view to the fragment's onClick until unbind clears them
 * again.
 */
package com.zalritix.videoplus.client.core.view.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

@SuppressWarnings("unchecked")
public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the same view it was set on.
     */
    private View homeLoadView;

    @UiThread
    public HomePageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", VpRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.home_load_view, "field 'mLoadView' and method 'onClick'");
        target.mLoadView = Utils.castView(view, R.id.home_load_view, "field 'mLoadView'", LoadResultView.class);
        homeLoadView = view;
        // The debouncing listener drops repeat clicks that arrive before the first one is handled,
        // so one tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecyclerView = null;
        target.mLoadView = null;

        homeLoadView.setOnClickListener(null);
        homeLoadView = null;

        this.target = null;
    }
}
