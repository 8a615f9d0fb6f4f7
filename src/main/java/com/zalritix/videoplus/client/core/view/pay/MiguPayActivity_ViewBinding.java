/*
 * Connects a MiguPayActivity's web view and loading view fields to the layout it shares with the
 * H5 payment page, and clears them on unbind.
 */
package com.zalritix.videoplus.client.core.view.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.webview.X5WebView;

public class MiguPayActivity_ViewBinding<T extends MiguPayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MiguPayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups: a layout lacking either id fails here rather than leaving a field
        // null.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_order_h5pay_webview, "field 'mWebView'", X5WebView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.activity_order_h5pay_loading, "field 'mLoading'", LoadResultView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.mLoading = null;

        this.target = null;
    }
}
