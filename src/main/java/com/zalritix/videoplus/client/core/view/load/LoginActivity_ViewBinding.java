/*
 * Connects LoginActivity's annotated fields and click method to the inflated layout. The
 * constructor looks up each required view by id in source and assigns it to the matching field of
 * target. It wires the code, submit and trial buttons to target.onClick through debouncing
 * listeners, which drop rapid repeated clicks. unbind reverses this: it nulls every field,
 * detaches the three listeners and clears target. A second call to unbind throws, because target
 * is then null.
 */
package com.zalritix.videoplus.client.core.view.load;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

/**
 * ClassName:      LoginActivity 视图绑定类
 */

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  /**
   * The three view fields keep the clickable buttons so unbind can remove their listeners after
   * the target's fields are nulled.
   */
  private View view2131624254;

  private View view2131624255;

  private View view2131624258;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with the quoted field name in the
    // message, instead of later at first use.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'etIdentify'", EditText.class);
    target.progressbarIdentify = Utils.findRequiredViewAsType(source, R.id.progressbar_identify, "field 'progressbarIdentify'", ProgressBar.class);
    target.progressbarSubmit = Utils.findRequiredViewAsType(source, R.id.progressbar_submit, "field 'progressbarSubmit'", ProgressBar.class);
    // Looked up as a plain View first, so the same instance can serve both as the button field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.bt_identify, "field 'btIdentify' and method 'onClick'");
    target.btIdentify = Utils.castView(view, R.id.bt_identify, "field 'btIdentify'", Button.class);
    view2131624254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons go to the one onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_trial, "field 'btTrial' and method 'onClick'");
    target.btTrial = Utils.castView(view, R.id.bt_trial, "field 'btTrial'", Button.class);
    view2131624258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tvLoginTip'", TextView.class);
    target.ivChinaMobile = Utils.findRequiredViewAsType(source,R.id.iv_china_mobile, "field 'ivChinaMobile'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivFamily = Utils.findRequiredViewAsType(source, R.id.iv_family, "field 'ivFamily'", ImageView.class);
    target.shishiBtn = Utils.findRequiredViewAsType(source, R.id.shishiBtn, "field 'shishiBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding, which would otherwise hit null views below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.etPhone = null;
    target.etIdentify = null;
    target.progressbarIdentify = null;
    target.progressbarSubmit = null;
    target.btIdentify = null;
    target.btSubmit = null;
    target.btTrial = null;
    target.rlRoot = null;
    target.tvLoginTip = null;
    target.ivChinaMobile = null;
    target.ivLogo = null;
    target.ivFamily = null;
    target.shishiBtn = null;
    // Listeners are removed so the buttons no longer hold references to this binding and its
    // target.
    view2131624254.setOnClickListener(null);
    view2131624254 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624258.setOnClickListener(null);
    view2131624258 = null;

    this.target = null;
  }
}
