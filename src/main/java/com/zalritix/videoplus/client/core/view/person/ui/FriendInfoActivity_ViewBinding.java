/*
 * Binds the views of a FriendInfoActivity to its fields and sends their clicks and checked changes
 * to the activity's handlers, then undoes all of it. The constructor looks up each view by id in
 * the source view, casts it to the field's type and stores it in the target. For each view that
 * gets a listener it also keeps a private reference, so unbind can detach that listener after the
 * target's fields are nulled. Construct once with the activity and its root view, and call unbind
 * exactly once later; a second call throws.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendInfoActivity_ViewBinding<T extends FriendInfoActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the other private View fields exist only so unbind can remove listeners. The target's
   * own fields are nulled before that happens.
   */
  private View viewRvFriHistoryList;

  private View viewRvFriCollectList;

  private View viewTvFriRemark;

  private View viewTogBtnSetting;

  private View viewBtnCancle;

  private View viewLlIsWatching;

  private View viewTvFriHistory;

  private View viewTvFriCollection;

  @UiThread
  public FriendInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every view that needs a listener. Each one is looked up untyped first, so the
    // same object can be cast into the field, kept in a private field and given a listener.
    View view;
    target.toolbarTitleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_title, "field 'toolbarTitleLayoutTitle'", TextView.class);
    target.toolbarTitleLayoutRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_right_iv, "field 'toolbarTitleLayoutRightIv'", ImageView.class);
    target.toolbarTitleLayoutRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_right_tv, "field 'toolbarTitleLayoutRightTv'", TextView.class);
    target.civIconHead = Utils.findRequiredViewAsType(source, R.id.civIcon_head, "field 'civIconHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.icWatchingDevice = Utils.findRequiredViewAsType(source, R.id.ic_Watching_device, "field 'icWatchingDevice'", ImageView.class);
    target.tvIsWatching = Utils.findRequiredViewAsType(source, R.id.tv_isWatching, "field 'tvIsWatching'", TextView.class);
    target.llPersonInfo = Utils.findRequiredViewAsType(source, R.id.ll_personInfo, "field 'llPersonInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rv_friHistory_list, "field 'rvFriHistoryList' and method 'onClick'");
    target.rvFriHistoryList = Utils.castView(view, R.id.rv_friHistory_list, "field 'rvFriHistoryList'", VpRecyclerView.class);
    viewRvFriHistoryList = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been dispatched and clicks are re-enabled. This guards the activity against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener here forwards to the same target.onClick, so the activity must tell
        // the views apart by v.getId().
        target.onClick(v);
      }
    });
    target.tvNullHistory = Utils.findRequiredViewAsType(source, R.id.tv_null_history, "field 'tvNullHistory'", TextView.class);
    target.llFriHistory = Utils.findRequiredViewAsType(source, R.id.ll_fri_history, "field 'llFriHistory'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rv_friCollect_list, "field 'rvFriCollectList' and method 'onClick'");
    target.rvFriCollectList = Utils.castView(view, R.id.rv_friCollect_list, "field 'rvFriCollectList'", VpRecyclerView.class);
    viewRvFriCollectList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNullCollection = Utils.findRequiredViewAsType(source, R.id.tv_null_collection, "field 'tvNullCollection'", TextView.class);
    target.llFriCollection = Utils.findRequiredViewAsType(source, R.id.ll_fri_collection, "field 'llFriCollection'", LinearLayout.class);
    target.tvFriPhone = Utils.findRequiredViewAsType(source, R.id.tv_friPhone, "field 'tvFriPhone'", TextView.class);
    target.tvFriNick = Utils.findRequiredViewAsType(source, R.id.tv_friNick, "field 'tvFriNick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_friRemark, "field 'tvFriRemark' and method 'onClick'");
    target.tvFriRemark = Utils.castView(view, R.id.tv_friRemark, "field 'tvFriRemark'", TextView.class);
    viewTvFriRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvConntionSet = Utils.findRequiredViewAsType(source, R.id.tv_conntionSet, "field 'tvConntionSet'", TextView.class);
        // The toggle gets two listeners. On a tap, CompoundButton.performClick toggles the state
        // first, which fires onCheckedChanged, and only then runs the click listener. A
        // programmatic setChecked fires onCheckedChanged alone.
        view = Utils.findRequiredView(source, R.id.togBtn_setting, "field 'togBtnSetting', method 'onCheckedChanged', and method 'onClick'");
    target.togBtnSetting = Utils.castView(view, R.id.togBtn_setting, "field 'togBtnSetting'", ToggleButton.class);
    viewTogBtnSetting = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    viewBtnCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.ll_isWatching, "field 'llIsWatching' and method 'onClick'");
    target.llIsWatching = Utils.castView(view, R.id.ll_isWatching, "field 'llIsWatching'", LinearLayout.class);
    viewLlIsWatching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.tv_friHistory, "field 'tvFriHistory' and method 'onClick'");
    target.tvFriHistory = Utils.castView(view, R.id.tv_friHistory, "field 'tvFriHistory'", TextView.class);
    viewTvFriHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
        view = Utils.findRequiredView(source, R.id.tv_friCollection, "field 'tvFriCollection' and method 'onClick'");
    target.tvFriCollection = Utils.castView(view, R.id.tv_friCollection, "field 'tvFriCollection'", TextView.class);
    viewTvFriCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the null check and all the clearing below work on one reference.
    T target = this.target;
    // Makes unbind single-use. After the first call target is null, and any further call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views. Any code in the activity
    // that reads these fields after unbind sees null.
    target.toolbarTitleLayoutTitle = null;
    target.toolbarTitleLayoutRightIv = null;
    target.toolbarTitleLayoutRightTv = null;
    target.civIconHead = null;
    target.tvUserName = null;
    target.icWatchingDevice = null;
    target.tvIsWatching = null;
    target.llPersonInfo = null;
    target.rvFriHistoryList = null;
    target.tvNullHistory = null;
    target.llFriHistory = null;
    target.rvFriCollectList = null;
    target.tvNullCollection = null;
    target.llFriCollection = null;
    target.tvFriPhone = null;
    target.tvFriNick = null;
    target.tvFriRemark = null;
    target.tvConntionSet = null;
    target.togBtnSetting = null;
    target.btnCancle = null;
    target.llIsWatching = null;
    target.tvFriHistory = null;
    target.tvFriCollection = null;

    // The anonymous listeners capture target. Detaching them drops the views' references back to
    // the activity before the private references are cleared.
    viewRvFriHistoryList.setOnClickListener(null);
    viewRvFriHistoryList = null;
    viewRvFriCollectList.setOnClickListener(null);
    viewRvFriCollectList = null;
    viewTvFriRemark.setOnClickListener(null);
    viewTvFriRemark = null;
    ((CompoundButton) viewTogBtnSetting).setOnCheckedChangeListener(null);
    viewTogBtnSetting.setOnClickListener(null);
    viewTogBtnSetting = null;
    viewBtnCancle.setOnClickListener(null);
    viewBtnCancle = null;
    viewLlIsWatching.setOnClickListener(null);
    viewLlIsWatching = null;
    viewTvFriHistory.setOnClickListener(null);
    viewTvFriHistory = null;
    viewTvFriCollection.setOnClickListener(null);
    viewTvFriCollection = null;

    // Marks this binding as cleared for the check at the top of the method.
    this.target = null;
  }
}
