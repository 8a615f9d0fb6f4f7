/*
 * Looks up each view of the add-friend screen under the given root by id, casts it to the expected
 * widget type and stores it in the activity's fields. It then routes taps, keyboard editor actions
 * and text edits to the activity. Six clickable views share the activity's single onClick, so that
 * method has to tell them apart by view id. Only the views that carry listeners are also kept
 * here, so unbind can detach them. Unbind then clears every field and this binding's target, and a
 * second unbind throws.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.SideBar;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null here is how unbind detects
   * that it has already run.
   */
  protected T target;

  private View toolbarRightIvView;

  private View ivFrisearchView;

  private View btnSearchView;

  private View etFrisearchView;

  /**
   * Kept as a field because removeTextChangedListener needs the very instance that was added; a
   * fresh watcher would not match, and the old one would keep calling into the activity.
   */
  private TextWatcher searchTextWatcher;

  private View ivFrisearchDeleteView;

  private View lrvFriendView;

  private View btnOpencontactView;

  /**
   * Must run on the UI thread before any of the activity's view fields are used. A required view
   * that is absent from source, or is of another widget type, makes the lookup or cast throw with
   * the quoted description naming the field.
   */
  @UiThread
  public AddFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_title, "field 'toolbarTitleLayoutTitle'");
    target.toolbarTitleLayoutTitle = Utils.castView(view, R.id.toolbar_title_layout_title, "field 'toolbarTitleLayoutTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_iv, "field 'toolbarTitleLayoutRightIv' and method 'onClick'");
    target.toolbarTitleLayoutRightIv = Utils.castView(view, R.id.toolbar_title_layout_right_iv, "field 'toolbarTitleLayoutRightIv'", ImageView.class);
    toolbarRightIvView = view;
    // The debouncing wrapper drops a tap that arrives while an earlier debounced click is still
    // pending on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_tv, "field 'toolbarTitleLayoutRightTv'");
    target.toolbarTitleLayoutRightTv = Utils.castView(view, R.id.toolbar_title_layout_right_tv, "field 'toolbarTitleLayoutRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_frisearch, "field 'ivFrisearch' and method 'onClick'");
    target.ivFrisearch = Utils.castView(view, R.id.iv_frisearch, "field 'ivFrisearch'", ImageView.class);
    ivFrisearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box gets two hooks: editor actions such as the keyboard's action key, and text
    // changes, both handled by the activity.
    view = Utils.findRequiredView(source, R.id.et_frisearch, "field 'etFrisearch', method 'onEditorAction', and method 'afterTextChanged'");
    target.etFrisearch = Utils.castView(view, R.id.et_frisearch, "field 'etFrisearch'", EditText.class);
    etFrisearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only afterTextChanged is forwarded and the other two callbacks stay empty, so the activity
    // sees the final text after each edit, including when the box becomes empty.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
    // Views bound without a listener, like these two, are only assigned to the activity and not
    // kept here, because unbind has nothing to detach from them.
    view = Utils.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = Utils.castView(view, R.id.sideBar, "field 'sideBar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.rv_contacts, "field 'rvContacts'");
    target.rvContacts = Utils.castView(view, R.id.rv_contacts, "field 'rvContacts'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lrv_friend, "field 'lrvFriend' and method 'onClick'");
    target.lrvFriend = Utils.castView(view, R.id.lrv_friend, "field 'lrvFriend'", LoadResultView.class);
    lrvFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_opencontact, "field 'btnOpencontact' and method 'onClick'");
    target.btnOpencontact = Utils.castView(view, R.id.btn_opencontact, "field 'btnOpencontact'", Button.class);
    btnOpencontactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_opencontact, "field 'llOpencontact'");
    target.llOpencontact = Utils.castView(view, R.id.ll_opencontact, "field 'llOpencontact'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_contacts_list, "field 'lvContactsList'");
    target.lvContactsList = Utils.castView(view, R.id.lv_contacts_list, "field 'lvContactsList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be released while the activity object lives on;
    // activity code must not touch these fields after unbind.
    target.toolbarTitleLayoutTitle = null;
    target.toolbarTitleLayoutRightIv = null;
    target.toolbarTitleLayoutRightTv = null;
    target.toolbar = null;
    target.ivFrisearch = null;
    target.btnSearch = null;
    target.etFrisearch = null;
    target.ivFrisearchDelete = null;
    target.sideBar = null;
    target.rvContacts = null;
    target.lrvFriend = null;
    target.btnOpencontact = null;
    target.llOpencontact = null;
    target.lvContactsList = null;

    // Each retained view drops its listener, since those listeners hold the activity through the
    // captured target.
    toolbarRightIvView.setOnClickListener(null);
    toolbarRightIvView = null;
    ivFrisearchView.setOnClickListener(null);
    ivFrisearchView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    ((TextView) etFrisearchView).setOnEditorActionListener(null);
    ((TextView) etFrisearchView).removeTextChangedListener(searchTextWatcher);
    // The watcher reference may only be dropped after the removal above; clearing it first would
    // leave nothing to pass to removeTextChangedListener.
    searchTextWatcher = null;
    etFrisearchView = null;
    ivFrisearchDeleteView.setOnClickListener(null);
    ivFrisearchDeleteView = null;
    lrvFriendView.setOnClickListener(null);
    lrvFriendView = null;
    btnOpencontactView.setOnClickListener(null);
    btnOpencontactView = null;

    // Cleared last so the guard at the top rejects any later call.
    this.target = null;
  }
}
