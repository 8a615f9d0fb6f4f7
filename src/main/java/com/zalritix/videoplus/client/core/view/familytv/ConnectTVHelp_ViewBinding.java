/*
 * ButterKnife binding for ConnectTVHelp: the constructor finds the toolbar and the scan button in
 * the source view, stores them on the activity, and routes button clicks to onClick through a
 * debouncing listener. unbind undoes all of this and may run only once.
 */
package com.zalritix.videoplus.client.core.view.familytv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class ConnectTVHelp_ViewBinding<T extends ConnectTVHelp> implements Unbinder {
    protected T target;

    private View viewScanBtn;

    @UiThread
    public ConnectTVHelp_ViewBinding(final T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.activity_scan_btn, "field 'mScanBtn' and method 'onClick'");
        target.mScanBtn = Utils.castView(view, R.id.activity_scan_btn, "field 'mScanBtn'", Button.class);
        viewScanBtn = view;
        // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so
        // one quick double tap does not open the scanner twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mScanBtn = null;

        // Detaching the listener stops the button from calling onClick on an activity that is no
        // longer bound.
        viewScanBtn.setOnClickListener(null);
        viewScanBtn = null;

        this.target = null;
    }
}
