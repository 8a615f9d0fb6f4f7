/*
 * Connects a HistoryActivity to its layout's views and later releases them. The constructor stores
 * each required view in the activity's matching field. Clicks on three views go to the activity's
 * single onClick through ButterKnife's debouncing listener: the toolbar's right text, btn_cancle
 * and the load-result view. Those three views are also held here so unbind can remove their
 * listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
  /**
   * The bound activity. unbind nulls it, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The three views below are kept only so unbind can detach their click listeners.
   */
  private View toolbarRightTvView;

  private View btnCancleView;

  private View historyLoadView;

  @UiThread
  public HistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_title, "field 'tbTitle'", TextView.class);
    target.tbRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_right_iv, "field 'tbRightIv'", ImageView.class);
    View rightTvView;
    // Looked up as a plain View so one reference serves both the cast field and the listener. A
    // missing id fails here, and the quoted description goes into the exception.
    rightTvView = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_tv, "field 'tbRightTv' and method 'onClick'");
    target.tbRightTv = Utils.castView(rightTvView, R.id.toolbar_title_layout_right_tv, "field 'tbRightTv'", TextView.class);
    toolbarRightTvView = rightTvView;
    rightTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.activityHistoryRv = Utils.findRequiredViewAsType(source, R.id.activity_history_rv, "field 'activityHistoryRv'", VpRecyclerView.class);
    View cancleView;
    cancleView = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(cancleView, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    btnCancleView = cancleView;
    cancleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View loadView;
    loadView = Utils.findRequiredView(source, R.id.activity_history_load, "field 'historyLoad' and method 'onClick'");
    target.historyLoad = Utils.castView(loadView, R.id.activity_history_load, "field 'historyLoad'", LoadResultView.class);
    historyLoadView = loadView;
    loadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.historyBottom = Utils.findRequiredViewAsType(source, R.id.activity_history_bottom, "field 'historyBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind stops here, before it reaches the listener views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbTitle = null;
    target.tbRightIv = null;
    target.tbRightTv = null;
    target.toolbar = null;
    target.activityHistoryRv = null;
    target.btnCancle = null;
    target.historyLoad = null;
    target.historyBottom = null;

    // Each listener is removed before its view reference is dropped, since the view is needed to
    // reach it.
    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    historyLoadView.setOnClickListener(null);
    historyLoadView = null;

    this.target = null;
  }
}
