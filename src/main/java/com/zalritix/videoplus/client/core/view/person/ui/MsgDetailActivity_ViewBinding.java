/*
 * Connects MsgDetailActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it, then gives three of them debounced click listeners.
 * ib_shijia_play and load_result_view call onClick(View), and btn_bottm calls the no-argument
 * onClick(). unbind nulls every field and listener, and can only run once per binding.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MsgDetailActivity_ViewBinding<T extends MsgDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131624123;

  private View view2131624313;

  private View view2131624321;

  @UiThread
  public MsgDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout changes fail at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Looked up without a type first so the same view serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.ib_shijia_play, "field 'ibShijiaPlay' and method 'onClick'");
    target.ibShijiaPlay = Utils.castView(view, R.id.ib_shijia_play, "field 'ibShijiaPlay'", ImageButton.class);
    view2131624313 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, which blocks
    // double taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoDirector = Utils.findRequiredViewAsType(source, R.id.tv_video_director, "field 'tvVideoDirector'", TextView.class);
    target.tvVideoActor = Utils.findRequiredViewAsType(source, R.id.tv_video_actor, "field 'tvVideoActor'", TextView.class);
    target.fl1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'fl1'", FrameLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview_mediaplayer, "field 'mVideoView'", JCVideoPlayerStandard.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.pbVideo = Utils.findRequiredViewAsType(source, R.id.pb_video, "field 'pbVideo'", ProgressBar.class);
    target.fl2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'fl2'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.load_result_view, "field 'loadResultView' and method 'onClick'");
    target.loadResultView = Utils.castView(view, R.id.load_result_view, "field 'loadResultView'", LoadResultView.class);
    view2131624123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottm, "field 'btnBottm' and method 'onClick'");
    target.btnBottm = Utils.castView(view, R.id.btn_bottm, "field 'btnBottm'", Button.class);
    view2131624321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.ivBg = null;
    target.ibShijiaPlay = null;
    target.tvVideoTitle = null;
    target.tvVideoDirector = null;
    target.tvVideoActor = null;
    target.fl1 = null;
    target.mVideoView = null;
    target.ivShare = null;
    target.pbVideo = null;
    target.fl2 = null;
    target.loadResultView = null;
    target.btnBottm = null;

    // Listeners are cleared so the views no longer reference the activity after the fields are
    // nulled.
    view2131624313.setOnClickListener(null);
    view2131624313 = null;
    view2131624123.setOnClickListener(null);
    view2131624123 = null;
    view2131624321.setOnClickListener(null);
    view2131624321 = null;

    this.target = null;
  }
}
