/*
 * Connects a FriendListActivity to the views of its inflated layout and later lets go of them. The
 * constructor looks up each required view by id and stores it in the matching activity field.
 * Clicks on the toolbar's right icon, the load-result view and the search-clear icon go to the
 * activity's onClick through ButterKnife's debouncing listener. Text edits in the search field
 * reach the activity's afterTextChanged. The views that carry listeners are also held in this
 * object, so unbind can detach them; unbind may run only once, and a second call throws
 * IllegalStateException.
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
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

public class FriendListActivity_ViewBinding<T extends FriendListActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The views below are kept only so unbind can remove the listeners installed on them.
   */
  private View toolbarRightIvView;

  private View lrvFriendView;

  private View etFrisearchView;

  /**
   * Kept so unbind can remove exactly this watcher from the search field and leave any other
   * watchers in place.
   */
  private TextWatcher searchTextWatcher;

  private View ivFrisearchDeleteView;

  @UiThread
  public FriendListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_title, "field 'toolbarTitleLayoutTitle'", TextView.class);
    View view;
    // Looked up as a plain View so one reference serves both the cast field and the click
    // listener. If the id is absent from the layout, the quoted description goes into the thrown
    // exception.
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_iv, "field 'toolbarTitleLayoutRightIv' and method 'onClick'");
    target.toolbarTitleLayoutRightIv = Utils.castView(view, R.id.toolbar_title_layout_right_iv, "field 'toolbarTitleLayoutRightIv'", ImageView.class);
    toolbarRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitleLayoutRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_right_tv, "field 'toolbarTitleLayoutRightTv'", TextView.class);
    target.ivFrisearch = Utils.findRequiredViewAsType(source, R.id.iv_frisearch, "field 'ivFrisearch'", ImageView.class);
    target.rvFeir = Utils.findRequiredViewAsType(source, R.id.rv_feir, "field 'rvFeir'", VpRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lrv_friend, "field 'lrvFriend' and method 'onClick'");
    target.lrvFriend = Utils.castView(view, R.id.lrv_friend, "field 'lrvFriend'", LoadResultView.class);
    lrvFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_frisearch, "field 'etFrisearch' and method 'afterTextChanged'");
    target.etFrisearch = Utils.castView(view, R.id.et_frisearch, "field 'etFrisearch'", EditText.class);
    etFrisearchView = view;
    // Only afterTextChanged forwards to the activity. The other two callbacks are required by
    // TextWatcher and do nothing.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_frisearch_delete, "field 'ivFrisearchDelete' and method 'onClick'");
    target.ivFrisearchDelete = Utils.castView(view, R.id.iv_frisearch_delete, "field 'ivFrisearchDelete'", ImageView.class);
    ivFrisearchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here with IllegalStateException, before it reaches the view fields that
    // the first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields drops its references to the layout's views.
    target.toolbarTitleLayoutTitle = null;
    target.toolbarTitleLayoutRightIv = null;
    target.toolbarTitleLayoutRightTv = null;
    target.ivFrisearch = null;
    target.rvFeir = null;
    target.lrvFriend = null;
    target.etFrisearch = null;
    target.ivFrisearchDelete = null;

    // Each listener is removed before its stored view is nulled, because the view is the only way
    // to reach the listener.
    toolbarRightIvView.setOnClickListener(null);
    toolbarRightIvView = null;
    lrvFriendView.setOnClickListener(null);
    lrvFriendView = null;
    ((TextView) etFrisearchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    etFrisearchView = null;
    ivFrisearchDeleteView.setOnClickListener(null);
    ivFrisearchDeleteView = null;

    this.target = null;
  }
}
