/*
 * Shows a web page in an X5WebView, whose address comes from the "actionUrl" intent extra. The
 * page title, cut to 10 characters, becomes the toolbar title, and load progress goes to the
 * view's progress display. Back navigates the page history before leaving the screen. onDestroy
 * detaches and destroys the web view.
 */
package com.zalritix.videoplus.client.core.view.load;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.webview.X5WebView;

/**
 * 页面名称：统一处理webview页面
 */

public class WebViewActivity extends BaseToolbarActivity {

  /**
   * 加载的链接
   */
  private String actionUrl;
  /**
   * webview
   */
  @BindView(R.id.activity_web_view)
  X5WebView mWebView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // If the extra is missing this is null and is passed to loadUrl unchanged.
    actionUrl = getIntent().getStringExtra("actionUrl");
    mWebView.setWebChromeClient(new WebChromeClient() {
      /**
       * 设置title
       */
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles longer than 10 characters are cut. For example, "Account settings help" becomes
        // "Account se..."; a null title is passed through as null.
        setToolbarTitle(title != null && title.length() > 10 ? title.substring(0, 10) + "..." : title);

      }

      /**
       * 进度加载
       */
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mWebView.updateProgress(newProgress);
      }
    });
    new StringBuilder("loadUrl = ").append(actionUrl);
    mWebView.loadUrl(actionUrl);
    // Called after loading starts, with every option turned off.
    setToolbarOptions(false, 0, false, 0);
  }

  /**
   * 监听键盘输入
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 点击回退键
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back stays inside the page history until there is nothing to go back to; only then does
      // the activity handle the key.
      if (mWebView.canGoBack()) {
        mWebView.goBack();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_web_view;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check and the later null assignment keep this cleanup from running twice.
    if (mWebView != null) {
      mWebView.stopLoading();
      // The view is removed from its parent before destroy, so destroy runs on a detached view.
      ViewParent viewParent = mWebView.getParent();
      if (viewParent != null) {
        if (viewParent instanceof ViewGroup) {
          ((ViewGroup) viewParent).removeView(mWebView);
        }
      }
      mWebView.removeAllViews();
      mWebView.destroy();
      mWebView = null;
    }

  }
}
