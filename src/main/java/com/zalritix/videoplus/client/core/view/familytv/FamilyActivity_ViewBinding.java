/*
 * ButterKnife binding for FamilyActivity: it finds the recycler view, the list layout and the
 * load-result view in the source view. It wires the load-result view and the toolbar's right icon
 * to the activity's single onClick(View), which tells them apart by id, and both listeners
 * debounce repeat taps. unbind nulls the three fields, detaches both listeners and throws if run a
 * second time.
 */
package com.zalritix.videoplus.client.core.view.familytv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

public class FamilyActivity_ViewBinding<T extends FamilyActivity> implements Unbinder {
    protected T target;

    private View viewLoadResult;
    private View viewRightIcon;

    @UiThread
    public FamilyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", VpRecyclerView.class);
        target.llListLayout = Utils.findRequiredViewAsType(source, R.id.ll_list_layout, "field 'llListLayout'", LinearLayout.class);
        // A required lookup: a layout without this id fails here, with the field and method named
        // in the error.
        View view = Utils.findRequiredView(source, R.id.load_result_view, "field 'loadResultView' and method 'onClick'");
        target.loadResultView = Utils.castView(view, R.id.load_result_view, "field 'loadResultView'", LoadResultView.class);
        viewLoadResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so the switch in onClick picks its branch from p0's id.
                target.onClick(p0);
            }
        });
        // The right icon has no field on the activity; it is looked up only to attach the click
        // handler and kept in viewRightIcon so unbind can detach it. The lookup needs the toolbar
        // to be inside the source view.
        View view2 = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_iv, "method 'onClick'");
        viewRightIcon = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.llListLayout = null;
        target.loadResultView = null;

        // Listeners are removed before the references are dropped, so neither view keeps calling
        // into the unbound activity.
        viewLoadResult.setOnClickListener(null);
        viewLoadResult = null;
        viewRightIcon.setOnClickListener(null);
        viewRightIcon = null;

        this.target = null;
    }
}
