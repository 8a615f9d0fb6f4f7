/*
 * Connects a TicketFragment's list and result-view fields and its tap handler to the inflated
 * layout, and undoes all of that on unbind.
 */
package com.zalritix.videoplus.client.core.view.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

public class TicketFragment_ViewBinding<T extends TicketFragment> implements Unbinder {
    protected T target;
    private View loadResultViewClick;

    @UiThread
    public TicketFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'mRecyclerView'", VpRecyclerView.class);
        // The result view is looked up once and used both for the loadResultView field and for the
        // debounced click listener that calls onClick.
        View view = Utils.findRequiredView(source, R.id.load_result_view, "field 'loadResultView' and method 'onClick'");
        target.loadResultView = Utils.castView(view, R.id.load_result_view, "field 'loadResultView'", LoadResultView.class);
        loadResultViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at the end.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.loadResultView = null;

        // The listener is removed so the view no longer holds the fragment through the anonymous
        // listener.
        loadResultViewClick.setOnClickListener(null);
        loadResultViewClick = null;

        this.target = null;
    }
}
