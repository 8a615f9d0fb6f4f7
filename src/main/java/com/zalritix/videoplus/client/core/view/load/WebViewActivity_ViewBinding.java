/*
 * Connects WebViewActivity's single web view field to its layout. The constructor requires the
 * view with id activity_web_view to be an X5WebView and stores it in target. unbind nulls that
 * field and then target; a second unbind throws IllegalStateException.
 */
package com.zalritix.videoplus.client.core.view.load;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.webview.X5WebView;

/**
 * ClassName:      WebViewActivity 视图绑定类
 */

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails immediately if the layout lacks this id or holds a different view type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_web_view, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mWebView = null;

    this.target = null;
  }
}
