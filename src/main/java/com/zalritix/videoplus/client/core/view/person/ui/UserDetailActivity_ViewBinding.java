package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Wires UserDetailActivity's toolbar, head, names and phone, and its four clickable views.
 */
public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
  protected T target;

  private View civIconHeadView;

  private View tvUserNickView;

  private View tvQrCodeView;

  private View btnCancleView;

  @UiThread
  public UserDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleLayoutRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_right_iv, "field 'toolbarTitleLayoutRightIv'", ImageView.class);
    target.toolbarTitleLayoutRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_right_tv, "field 'toolbarTitleLayoutRightTv'", TextView.class);
    target.toolbarTitleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_title, "field 'toolbarTitleLayoutTitle'", TextView.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    View view;
    view = Utils.findRequiredView(source, R.id.civIcon_head, "field 'civIconHead' and method 'onClick'");
    target.civIconHead = Utils.castView(view, R.id.civIcon_head, "field 'civIconHead'", CircleImageView.class);
    civIconHeadView = view;
    view.setOnClickListener(click);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_userNick, "field 'tvUserNick' and method 'onClick'");
    target.tvUserNick = Utils.castView(view, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    tvUserNickView = view;
    view.setOnClickListener(click);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qrCode, "method 'onClick'");
    tvQrCodeView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    btnCancleView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.toolbarTitleLayoutRightIv = null;
    target.toolbarTitleLayoutRightTv = null;
    target.toolbarTitleLayoutTitle = null;
    target.civIconHead = null;
    target.tvUserName = null;
    target.tvUserNick = null;
    target.tvUserPhone = null;
    target.btnCancle = null;

    civIconHeadView.setOnClickListener(null);
    civIconHeadView = null;
    tvUserNickView.setOnClickListener(null);
    tvUserNickView = null;
    tvQrCodeView.setOnClickListener(null);
    tvQrCodeView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;

    this.target = null;
  }
}
