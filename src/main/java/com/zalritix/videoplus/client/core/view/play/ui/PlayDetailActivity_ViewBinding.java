/*
 * Binds PlayDetailActivity's detail container, media area, keyboard panels and three tab radio
 * buttons from a root view, and routes taps on those three buttons to the activity's onClick.
 * unbind nulls the bound fields, detaches the three click listeners and can run only once.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class PlayDetailActivity_ViewBinding<T extends PlayDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three button views are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewRbGround;

  private View viewRbPerson;

  private View viewRbDetail;

  @UiThread
  public PlayDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if an id is missing or the view has another type,
    // so the activity layout must hold all nine bound views.
    target.flDetail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'flDetail'", FrameLayout.class);
    // A radio button keeps its normal RadioGroup checking; the debounced listener only adds a call
    // to onClick, which receives the tapped button and must branch on its id.
    view = Utils.findRequiredView(source, R.id.rb_ground, "field 'rbGround' and method 'onClick'");
    target.rbGround = Utils.castView(view, R.id.rb_ground, "field 'rbGround'", RadioButton.class);
    viewRbGround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgMovieDetail = Utils.findRequiredViewAsType(source, R.id.rg_movie_detail, "field 'rgMovieDetail'", RadioGroup.class);
    target.rlMedia = Utils.findRequiredViewAsType(source, R.id.rl_media, "field 'rlMedia'", RelativeLayout.class);
    target.videoOperateLayout = Utils.findRequiredViewAsType(source, R.id.video_operate_layout, "field 'videoOperateLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_person, "field 'rbPerson' and method 'onClick'");
    target.rbPerson = Utils.castView(view, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
    viewRbPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPrivateKeyboard = Utils.findRequiredViewAsType(source, R.id.rl_private_keyboard, "field 'rlPrivateKeyboard'", RelativeLayout.class);
    target.rlSquareKeyboard = Utils.findRequiredViewAsType(source, R.id.rl_square_keyboard, "field 'rlSquareKeyboard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_detail, "field 'rbDetail' and method 'onClick'");
    target.rbDetail = Utils.castView(view, R.id.rb_detail, "field 'rbDetail'", RadioButton.class);
    viewRbDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here avoids calling setOnClickListener on
    // the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flDetail = null;
    target.rbGround = null;
    target.rgMovieDetail = null;
    target.rlMedia = null;
    target.videoOperateLayout = null;
    target.rbPerson = null;
    target.rlPrivateKeyboard = null;
    target.rlSquareKeyboard = null;
    target.rbDetail = null;

    viewRbGround.setOnClickListener(null);
    viewRbGround = null;
    viewRbPerson.setOnClickListener(null);
    viewRbPerson = null;
    viewRbDetail.setOnClickListener(null);
    viewRbDetail = null;

    // Nulling target last makes any later unbind fail fast at the check above.
    this.target = null;
  }
}
