package com.zalritix.videoplus.client.core.view.play.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

/**
 * Binds MediaControl's views from its inflated media_control layout into its fields. Clicks on the
 * play, zoom, back, more, series, lock and barrage views go to onClick. unbind() undoes all of it
 * and may run only once per instance.
 */
public class MediaControl_ViewBinding<T extends MediaControl> implements Unbinder {
  protected T target;
  private View viewMediaControlPlayIv;
  private View viewMediaControlIvBack;
  private View viewMediaControlIvMore;
  private View viewIvScreenlock;
  private View viewMediaControlBtnBarrage;
  private View viewMediaControlBtnSeries;
  private View viewMediaControlZoominIv;

  @UiThread
  public MediaControl_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.media_control_top, "field 'mTopView'", RelativeLayout.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.media_control_bottom, "field 'mBottomView'", LinearLayout.class);
    target.mTopViewAll = Utils.findRequiredViewAsType(source, R.id.media_control_top_all, "field 'mTopViewAll'", RelativeLayout.class);
    target.mediaControlImgLive = Utils.findRequiredViewAsType(source, R.id.media_control_img_live, "field 'mediaControlImgLive'", ImageView.class);
    target.mediaControlImgLandLive = Utils.findRequiredViewAsType(source, R.id.media_control_img_land_live, "field 'mediaControlImgLandLive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.media_control_play_iv, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.media_control_play_iv, "field 'ivPlay'", ImageView.class);
    viewMediaControlPlayIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_control_iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.media_control_iv_back, "field 'ivBack'", ImageView.class);
    viewMediaControlIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.media_control_iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.media_control_iv_more, "field 'ivMore'", ImageView.class);
    viewMediaControlIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.media_control_tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_screenlock, "field 'ivScreenlock' and method 'onClick'");
    target.ivScreenlock = Utils.castView(view, R.id.iv_screenlock, "field 'ivScreenlock'", ImageView.class);
    viewIvScreenlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_control_btn_barrage, "field 'btnBarrage' and method 'onClick'");
    target.btnBarrage = Utils.castView(view, R.id.media_control_btn_barrage, "field 'btnBarrage'", Button.class);
    viewMediaControlBtnBarrage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.media_control_cur_time, "field 'tvCurTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.media_control_btn_series, "field 'btnSeries' and method 'onClick'");
    target.btnSeries = Utils.castView(view, R.id.media_control_btn_series, "field 'btnSeries'", Button.class);
    viewMediaControlBtnSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.media_control_cur_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.media_control_zoomin_iv, "field 'ivZoomin' and method 'onClick'");
    target.ivZoomin = Utils.castView(view, R.id.media_control_zoomin_iv, "field 'ivZoomin'", ImageView.class);
    viewMediaControlZoominIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.media_control_seek_bar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopView = null;
    target.mBottomView = null;
    target.mTopViewAll = null;
    target.mediaControlImgLive = null;
    target.mediaControlImgLandLive = null;
    target.ivPlay = null;
    target.ivBack = null;
    target.tvVideoName = null;
    target.ivMore = null;
    target.tvTime = null;
    target.ivScreenlock = null;
    target.btnBarrage = null;
    target.tvCurTime = null;
    target.btnSeries = null;
    target.tvTotalTime = null;
    target.ivZoomin = null;
    target.seekBar = null;

    viewMediaControlPlayIv.setOnClickListener(null);
    viewMediaControlPlayIv = null;
    viewMediaControlIvBack.setOnClickListener(null);
    viewMediaControlIvBack = null;
    viewMediaControlIvMore.setOnClickListener(null);
    viewMediaControlIvMore = null;
    viewIvScreenlock.setOnClickListener(null);
    viewIvScreenlock = null;
    viewMediaControlBtnBarrage.setOnClickListener(null);
    viewMediaControlBtnBarrage = null;
    viewMediaControlBtnSeries.setOnClickListener(null);
    viewMediaControlBtnSeries = null;
    viewMediaControlZoominIv.setOnClickListener(null);
    viewMediaControlZoominIv = null;

    this.target = null;
  }
}
