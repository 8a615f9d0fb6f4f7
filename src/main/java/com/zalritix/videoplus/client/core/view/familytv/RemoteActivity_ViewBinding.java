/*
 * Wires RemoteActivity's views to its fields and handlers, and is the binding that
 * ButterKnife.bind uses for it. The constructor looks each view up by id in the source view, fails
 * on any missing one, and stores it in the activity's field. Every clickable view gets a
 * DebouncingOnClickListener that forwards to onClick, and the four direction and two volume views
 * also get a touch listener that forwards to onTouch. unbind undoes this in one pass, clearing
 * fields and listeners, and may run only once.
 */
package com.zalritix.videoplus.client.core.view.familytv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class RemoteActivity_ViewBinding<T extends RemoteActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; null marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each view field keeps a listened-to view so that unbind can detach its listeners after the
   * activity's own fields are gone.
   */
  private View viewTitle;

  private View viewOk;

  private View viewTop;

  private View viewBottom;

  private View viewLeft;

  private View viewRight;

  private View viewMenu;

  private View viewBack;

  private View viewHome;

  private View viewAdd;

  private View viewMinus;

  private View viewUnMute;

  private View viewMute;

  /**
   * The two toolbar-right views have no activity field, so these references are the only way
   * unbind reaches them.
   */
  private View viewRightTv;

  private View viewRightIv;

  /**
   * Must run on the UI thread. source is the root searched for every id, and the first missing id
   * throws before the rest are bound.
   */
  @UiThread
  public RemoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, and castView throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_title, "field 'mTitle' and method 'onClick'");
    target.mTitle = Utils.castView(view, R.id.toolbar_title_layout_title, "field 'mTitle'", TextView.class);
    viewTitle = view;
    // The debouncing listener drops further clicks until its reset has been posted on the main
    // thread, so two quick taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Single-action buttons get only a click listener; their keys are sent once per tap from
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOk' and method 'onClick'");
    target.ivOk = Utils.castView(view, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Direction and volume views are bound for both click and touch, matching the two annotations
    // on the activity.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop', method 'onClick', and method 'onTouch'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Passes on onTouch's result: with false the view keeps handling the gesture and the click
    // listener can still fire; true on ACTION_DOWN consumes the gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom', method 'onClick', and method 'onTouch'");
    target.ivBottom = Utils.castView(view, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft', method 'onClick', and method 'onTouch'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight', method 'onClick', and method 'onTouch'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // The two RelativeLayouts are fields only, with no listeners, so no view reference is kept for
    // them.
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd', method 'onClick', and method 'onTouch'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus', method 'onClick', and method 'onTouch'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_unmute, "field 'ivUnMute' and method 'onClick'");
    target.ivUnMute = Utils.castView(view, R.id.iv_unmute, "field 'ivUnMute'", ImageView.class);
    viewUnMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mute, "field 'ivMute' and method 'onClick'");
    target.ivMute = Utils.castView(view, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    viewMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for onClick only; no activity field receives these two views.
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_tv, "method 'onClick'");
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_iv, "method 'onClick'");
    viewRightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclass bindings must call this through super. Fields are cleared first, listeners next and
   * target last, so a second call hits the exception below.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.ivOk = null;
    target.ivTop = null;
    target.ivBottom = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.rlCenter = null;
    target.ivMenu = null;
    target.ivBack = null;
    target.ivHome = null;
    target.ivAdd = null;
    target.ivMinus = null;
    target.rlVoice = null;
    target.ivUnMute = null;
    target.ivMute = null;

    // Clearing the listeners drops the anonymous classes that hold target, so these views no
    // longer keep the activity reachable.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewTop.setOnClickListener(null);
    viewTop.setOnTouchListener(null);
    viewTop = null;
    viewBottom.setOnClickListener(null);
    viewBottom.setOnTouchListener(null);
    viewBottom = null;
    viewLeft.setOnClickListener(null);
    viewLeft.setOnTouchListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight.setOnTouchListener(null);
    viewRight = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewAdd.setOnClickListener(null);
    viewAdd.setOnTouchListener(null);
    viewAdd = null;
    viewMinus.setOnClickListener(null);
    viewMinus.setOnTouchListener(null);
    viewMinus = null;
    viewUnMute.setOnClickListener(null);
    viewUnMute = null;
    viewMute.setOnClickListener(null);
    viewMute = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewRightIv.setOnClickListener(null);
    viewRightIv = null;

    // Nulling target last makes the guard at the top fail on any later unbind.
    this.target = null;
  }
}
