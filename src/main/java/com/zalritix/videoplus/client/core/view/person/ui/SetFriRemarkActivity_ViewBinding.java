/*
 * Connects SetFriRemarkActivity's views and handlers. The constructor assigns five view fields,
 * routes clicks on the done text and on the clear icon to the activity's single onClick, and
 * attaches one text watcher that forwards all three text callbacks to the activity. The views that
 * carry listeners are kept in fields so unbind can detach exactly those listeners after clearing
 * the activity's fields. Clearing the target at the end makes a second unbind throw.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class SetFriRemarkActivity_ViewBinding<T extends SetFriRemarkActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View rightTvView;

  private View nickModifyView;
  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is held here.
   */
  private TextWatcher nickModifyTextWatcher;

  private View ivDeleteView;

  @UiThread
  public SetFriRemarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_title, "field 'toolbarTitleLayoutTitle'", TextView.class);
    target.toolbarTitleLayoutRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_right_iv, "field 'toolbarTitleLayoutRightIv'", ImageView.class);
    View view;
    // The untyped lookup and the cast are done as two steps because the raw view is also needed
    // for the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_tv, "field 'toolbarTitleLayoutRightTv' and method 'onClick'");
    target.toolbarTitleLayoutRightTv = Utils.castView(view, R.id.toolbar_title_layout_right_tv, "field 'toolbarTitleLayoutRightTv'", TextView.class);
    rightTvView = view;
    // Clicks go through a debouncing listener that filters rapid repeats; the activity's onClick
    // switches on the view id, so this view and the clear icon share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_nickModify, "field 'etNickModify', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.etNickModify = Utils.castView(view, R.id.et_nickModify, "field 'etNickModify'", EditText.class);
    nickModifyView = view;
    // The platform calls beforeTextChanged, onTextChanged and afterTextChanged in that order,
    // which the activity relies on for lastText.
    nickModifyTextWatcher = new TextWatcher() {
      @Override
      public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public final void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(nickModifyTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitleLayoutTitle = null;
    target.toolbarTitleLayoutRightIv = null;
    target.toolbarTitleLayoutRightTv = null;
    target.etNickModify = null;
    target.ivDelete = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbind.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    ((TextView) nickModifyView).removeTextChangedListener(nickModifyTextWatcher);
    nickModifyTextWatcher = null;
    nickModifyView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
