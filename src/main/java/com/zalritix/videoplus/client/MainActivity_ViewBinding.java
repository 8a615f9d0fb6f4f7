/*
 * Binds MainActivity's bottom-tab layout to the activity. The constructor looks up each view by
 * resource ID in a source view, writes it into the matching field on the target, and attaches
 * click listeners that forward to the target's onClick. The private View fields keep the clickable
 * views so that unbind can later remove those listeners. unbind then clears every field it set and
 * drops the target, so the constructor runs once and unbind may be called only once after it.
 */
package com.zalritix.videoplus.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

/**
 * Generic in T so a subclass of MainActivity can reuse these bindings; target holds the bound
 * activity until unbind clears it.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one view that received a click listener, separate from the target's
   * own fields, so unbind can still reach it; ll_homepage and ll_hot have no target field at all,
   * making viewHomepage and viewHot their only references here.
   */
  private View viewWatchlist;

  private View viewVod;

  private View viewLiving;

  private View viewFlow;

  private View viewPerson;

  private View viewGame;

  private View viewRemote;

  private View viewHomepage;

  private View viewYkqGuide;

  private View viewHot;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent from source or the view is not of the
    // given class, and the quoted description names the field in that error message.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.ivWatchlist = Utils.findRequiredViewAsType(source, R.id.iv_watchlist, "field 'ivWatchlist'", ImageView.class);
    target.tvWatchlist = Utils.findRequiredViewAsType(source, R.id.tv_watchlist, "field 'tvWatchlist'", TextView.class);
    // For clickable views the lookup and the cast are split so the same View instance can be both
    // cast into the target field and saved in viewWatchlist for later listener removal.
    view = Utils.findRequiredView(source, R.id.ll_watchlist, "field 'llWatchlist' and method 'onClick'");
    target.llWatchlist = Utils.castView(view, R.id.ll_watchlist, "field 'llWatchlist'", LinearLayout.class);
    viewWatchlist = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // then calls doClick, which passes the clicked view to target.onClick so one handler can tell
    // the tabs apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVod = Utils.findRequiredViewAsType(source, R.id.iv_vod, "field 'ivVod'", ImageView.class);
    target.tvVod = Utils.findRequiredViewAsType(source, R.id.tv_vod, "field 'tvVod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vod, "field 'llVod' and method 'onClick'");
    target.llVod = Utils.castView(view, R.id.ll_vod, "field 'llVod'", LinearLayout.class);
    viewVod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivLiving = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'ivLiving'", ImageView.class);
    target.tvLiving = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'tvLiving'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_living, "field 'llLiving' and method 'onClick'");
    target.llLiving = Utils.castView(view, R.id.ll_living, "field 'llLiving'", LinearLayout.class);
    viewLiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivFlow = Utils.findRequiredViewAsType(source, R.id.iv_flow, "field 'ivFlow'", ImageView.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_flow, "field 'llFlow' and method 'onClick'");
    target.llFlow = Utils.castView(view, R.id.ll_flow, "field 'llFlow'", LinearLayout.class);
    viewFlow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.newMsgTipImg = Utils.findRequiredViewAsType(source, R.id.newMsgTip_img, "field 'newMsgTipImg'", ImageView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person, "field 'llPerson' and method 'onClick'");
    target.llPerson = Utils.castView(view, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    viewPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remote icon is bound the same way as the tab layouts, as both a target field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_remote, "field 'ivRemote' and method 'onClick'");
    target.ivRemote = Utils.castView(view, R.id.iv_remote, "field 'ivRemote'", ImageView.class);
    viewRemote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike every other listener here, this one calls the no-argument onClick overload, so
        // the clicked view is not passed on.
        target.onClick();
      }
    });
    target.ivHomepage = Utils.findRequiredViewAsType(source, R.id.iv_homepage, "field 'ivHomepage'", ImageView.class);
    target.tvHomepage = Utils.findRequiredViewAsType(source, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_game, "field 'll_game' and method 'onClick'");
    target.ll_game = Utils.castView(view, R.id.ll_game, "field 'll_game'", LinearLayout.class);
    viewGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", ImageView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ykq_guide, "field 'ivYkqGuide' and method 'onClick'");
    target.ivYkqGuide = Utils.castView(view, R.id.iv_ykq_guide, "field 'ivYkqGuide'", ImageView.class);
    viewYkqGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_homepage and ll_hot are looked up only to attach listeners; the description mentions just
    // the method because no field on the target is written for them.
    view = Utils.findRequiredView(source, R.id.ll_homepage, "method 'onClick'");
    viewHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot, "method 'onClick'");
    viewHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must call this implementation so these fields
   * and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the null check detect a repeated call: the last step sets
    // this.target to null, so a second unbind throws here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields means the activity no longer holds these views once
    // unbinding is done.
    target.content = null;
    target.ivWatchlist = null;
    target.tvWatchlist = null;
    target.llWatchlist = null;
    target.ivVod = null;
    target.tvVod = null;
    target.llVod = null;
    target.ivLiving = null;
    target.tvLiving = null;
    target.llLiving = null;
    target.ivFlow = null;
    target.tvFlow = null;
    target.llFlow = null;
    target.newMsgTipImg = null;
    target.ivPerson = null;
    target.tvPerson = null;
    target.llPerson = null;
    target.ivRemote = null;
    target.ivHomepage = null;
    target.tvHomepage = null;
    target.ivHot = null;
    target.tvHot = null;
    target.ll_game = null;
    target.ivGame = null;
    target.tvGame = null;
    target.ivYkqGuide = null;

    // Listeners are removed through the saved views rather than the target fields, which were just
    // nulled; each anonymous listener captures target, so clearing it removes the views' reference
    // back to the activity.
    viewWatchlist.setOnClickListener(null);
    viewWatchlist = null;
    viewVod.setOnClickListener(null);
    viewVod = null;
    viewLiving.setOnClickListener(null);
    viewLiving = null;
    viewFlow.setOnClickListener(null);
    viewFlow = null;
    viewPerson.setOnClickListener(null);
    viewPerson = null;
    viewRemote.setOnClickListener(null);
    viewRemote = null;
    viewGame.setOnClickListener(null);
    viewGame = null;
    viewYkqGuide.setOnClickListener(null);
    viewYkqGuide = null;
    viewHomepage.setOnClickListener(null);
    viewHomepage = null;
    viewHot.setOnClickListener(null);
    viewHot = null;

    this.target = null;
  }
}
