/*
 * Binds MediaFragment's player, overlay and recommendation views from a root view, routes their
 * clicks and touches to the fragment, and undoes all of it in unbind. The constructor looks up
 * each view by id and stores it in the fragment's fields. It wires ten of those views to the
 * fragment's onClick or onTouch, and keeps the same ten here so unbind can detach their listeners.
 * Construction must run on the UI thread against a fully inflated layout. unbind may run only once
 * per instance, and afterwards the fragment's fields are null again.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.zalritix.videoplus.client.sjyl.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class MediaFragment_ViewBinding<T extends MediaFragment> implements Unbinder {
  /**
   * The fragment that receives the views and callbacks. unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * Each of the ten view fields holds a view that got a listener here, so unbind can clear that
   * listener even after the fragment's own field is nulled. Views bound only as fields need no
   * such copy.
   */
  private View viewTvNoNetwork;

  private View viewBtBuynow;

  private View viewRlNetworkState;

  private View viewTvBuy;

  private View viewBtCastscreenControllYkq;

  private View viewIvCollect;

  private View viewIvBackRecommend;

  private View viewIvCastscreen;

  private View viewIvShare;

  private View viewRlMediaControl;

  @UiThread
  public MediaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", EMVideoView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar_video_view, "field 'mProgressbar'", ProgressBar.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.videoOperateLayout = Utils.findRequiredViewAsType(source, R.id.video_operate_layout, "field 'videoOperateLayout'", RelativeLayout.class);
    target.mDanMu = Utils.findRequiredViewAsType(source, R.id.video_dan_mu, "field 'mDanMu'", DanmakuView.class);
    target.mMediaControl = Utils.findRequiredViewAsType(source, R.id.media_control, "field 'mMediaControl'", MediaControl.class);
    target.rlMediaView = Utils.findRequiredViewAsType(source, R.id.rl_media_view, "field 'rlMediaView'", RelativeLayout.class);
    // For clickable views, the view is found once, cast into the fragment field, kept for unbind,
    // then given a listener. The two-step lookup lets one failure message name both the field and
    // the onClick method.
    view = Utils.findRequiredView(source, R.id.tv_no_network, "field 'tvNoNetwork' and method 'onClick'");
    target.tvNoNetwork = Utils.castView(view, R.id.tv_no_network, "field 'tvNoNetwork'", TextView.class);
    viewTvNoNetwork = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onClick once. Every clickable view here shares the
    // fragment's single onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNetwork4g = Utils.findRequiredViewAsType(source, R.id.tv_network_4g, "field 'tvNetwork4g'", TextView.class);
    target.ivTvPlay = Utils.findRequiredViewAsType(source, R.id.iv_tv_play, "field 'ivTvPlay'", ImageView.class);
    target.tvOnlySupportTv = Utils.findRequiredViewAsType(source, R.id.tv_only_support_tv, "field 'tvOnlySupportTv'", TextView.class);
    target.tvChargeTip = Utils.findRequiredViewAsType(source, R.id.tv_charge_tip, "field 'tvChargeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_buynow, "field 'btBuynow' and method 'onClick'");
    target.btBuynow = Utils.castView(view, R.id.bt_buynow, "field 'btBuynow'", Button.class);
    viewBtBuynow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_network_state, "field 'rlNetworkState' and method 'onClick'");
    target.rlNetworkState = Utils.castView(view, R.id.rl_network_state, "field 'rlNetworkState'", RelativeLayout.class);
    viewRlNetworkState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTryText = Utils.findRequiredViewAsType(source, R.id.tv_charge_text, "field 'tvTryText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llChargeTip = Utils.findRequiredViewAsType(source, R.id.ll_charge_tip, "field 'llChargeTip'", LinearLayout.class);
    target.tvCastscreen = Utils.findRequiredViewAsType(source, R.id.tv_castscreen, "field 'tvCastscreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_castscreen_controll_ykq, "field 'btCastscreenControllYkq' and method 'onClick'");
    target.btCastscreenControllYkq = Utils.castView(view, R.id.bt_castscreen_controll_ykq, "field 'btCastscreenControllYkq'", Button.class);
    viewBtCastscreenControllYkq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_recommend, "field 'ivBackRecommend' and method 'onClick'");
    target.ivBackRecommend = Utils.castView(view, R.id.iv_back_recommend, "field 'ivBackRecommend'", ImageView.class);
    viewIvBackRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecommendRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'mRecommendRecycler'", RecyclerView.class);
    target.mRecommendView = Utils.findRequiredViewAsType(source, R.id.rl_recommend_for_you, "field 'mRecommendView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_castscreen, "field 'castScreenImg' and method 'onClick'");
    target.castScreenImg = Utils.castView(view, R.id.iv_castscreen, "field 'castScreenImg'", ImageView.class);
    viewIvCastscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    // The share icon has no fragment field; it is looked up only to attach the click listener, so
    // the fragment can reach it only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_media_control, "method 'onTouch'");
    viewRlMediaControl = view;
    // Touch is not debounced: every MotionEvent goes straight to the fragment, and its boolean
    // return decides whether the media-control area consumes the event. For example, returning
    // false lets the touch fall through to the views below.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public final boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }});
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the method check for an earlier unbind before touching
    // anything, so a second call throws instead of failing on the already-null view fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.mProgressbar = null;
    target.ivGuide = null;
    target.videoOperateLayout = null;
    target.mDanMu = null;
    target.mMediaControl = null;
    target.rlMediaView = null;
    target.tvNoNetwork = null;
    target.tvNetwork4g = null;
    target.ivTvPlay = null;
    target.tvOnlySupportTv = null;
    target.tvChargeTip = null;
    target.btBuynow = null;
    target.rlNetworkState = null;
    target.tvTryText = null;
    target.tvBuy = null;
    target.llChargeTip = null;
    target.tvCastscreen = null;
    target.btCastscreenControllYkq = null;
    target.ivCollect = null;
    target.ivBackRecommend = null;
    target.mRecommendRecycler = null;
    target.mRecommendView = null;
    target.castScreenImg = null;

    // Listeners are removed before the held views are dropped, so the anonymous listeners, which
    // capture the fragment, no longer keep it reachable from the view tree.
    viewTvNoNetwork.setOnClickListener(null);
    viewTvNoNetwork = null;
    viewBtBuynow.setOnClickListener(null);
    viewBtBuynow = null;
    viewRlNetworkState.setOnClickListener(null);
    viewRlNetworkState = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewBtCastscreenControllYkq.setOnClickListener(null);
    viewBtCastscreenControllYkq = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvBackRecommend.setOnClickListener(null);
    viewIvBackRecommend = null;
    viewIvCastscreen.setOnClickListener(null);
    viewIvCastscreen = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewRlMediaControl.setOnTouchListener(null);
    viewRlMediaControl = null;

    // Clearing target last marks this binding as spent; any further unbind call hits the
    // IllegalStateException above.
    this.target = null;
  }
}
