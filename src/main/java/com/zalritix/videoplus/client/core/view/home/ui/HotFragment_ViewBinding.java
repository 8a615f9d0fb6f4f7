/*
 * Fills HotFragment's title, recycler view and load-result view from its layout, and sends clicks
 * on the load-result view to the fragment's onClick, which starts another load; unbind nulls the
 * fields and removes the listener.
 */
package com.zalritix.videoplus.client.core.view.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

@SuppressWarnings("unchecked")
public class HotFragment_ViewBinding<T extends HotFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the same view as target.loadResultView, kept here so unbind can still remove the
     * listener after it nulls the fragment's field.
     */
    private View loadResultView;

    @UiThread
    public HotFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", VpRecyclerView.class);
        // Fetched untyped first because one reference serves both the typed field and the click
        // listener; the description names both, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.load_result_view, "field 'loadResultView' and method 'onClick'");
        target.loadResultView = Utils.castView(view, R.id.load_result_view, "field 'loadResultView'", LoadResultView.class);
        loadResultView = view;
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.rvHot = null;
        target.loadResultView = null;

        loadResultView.setOnClickListener(null);
        loadResultView = null;

        this.target = null;
    }
}
