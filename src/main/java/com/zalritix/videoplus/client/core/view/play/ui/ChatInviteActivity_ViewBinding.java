/*
 * Looks up the invite screen's views in the source layout and assigns them to the matching fields
 * of a ChatInviteActivity. It also wires the search field's text changes to the activity's
 * onTextChanged, and four clickable views to its single onClick handler. The constructor binds
 * everything at once. unbind reverses the work: it nulls the activity's fields and detaches each
 * listener, using view references this object keeps for that purpose. A second unbind call throws.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

public class ChatInviteActivity_ViewBinding<T extends ChatInviteActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept so that unbind can pass the very same watcher instance to removeTextChangedListener,
     * which removes a listener by identity.
     */
    private TextWatcher etTextWatcher;
    /**
     * Views that carry a listener are stored here because unbind nulls the target's fields first
     * and still needs these views afterwards to detach the listeners.
     */
    private View viewEtSearch;
    private View viewIvDelete;
    private View viewLoadResultView;
    private View viewBtnInvite;
    private View viewBtnShare;

    @UiThread
    public ChatInviteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string names the field in that error message.
        target.ivFrisearch = Utils.findRequiredViewAsType(source, R.id.iv_frisearch, "field 'ivFrisearch'", ImageView.class);
        View view;
        // Fetched as a plain View first because this one view supplies both a field and a
        // listener.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        viewEtSearch = view;
        // Only onTextChanged is forwarded to the activity; the before and after callbacks are left
        // empty.
        etTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        viewIvDelete = view;
        // ButterKnife's debouncing listener ignores a repeated click that arrives before the
        // previous one has finished dispatching.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four click bindings call the same target.onClick, so the activity has to
                // tell the views apart by clickedView's id.
                target.onClick(clickedView);
            }
        });
        target.tvFrinum = Utils.findRequiredViewAsType(source, R.id.tv_frinum, "field 'tvFrinum'", TextView.class);
        target.cbCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_checkbox, "field 'cbCheckbox'", CheckBox.class);
        target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.load_result_view, "field 'loadResultView' and method 'onClick'");
        target.loadResultView = Utils.castView(view, R.id.load_result_view, "field 'loadResultView'", LoadResultView.class);
        viewLoadResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onClick'");
        target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
        viewBtnInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
        viewBtnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.loadResultViewNo = Utils.findRequiredViewAsType(source, R.id.load_result_view_no, "field 'loadResultViewNo'", LoadResultView.class);
        target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, since this.target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivFrisearch = null;
        target.etSearch = null;
        target.ivDelete = null;
        target.tvFrinum = null;
        target.cbCheckbox = null;
        target.rvFriends = null;
        target.rlContent = null;
        target.loadResultView = null;
        target.rlSearch = null;
        target.btnInvite = null;
        target.btnShare = null;
        target.loadResultViewNo = null;
        target.rvSelect = null;

        ((TextView) viewEtSearch).removeTextChangedListener(etTextWatcher);
        // Listener removal uses the stored views, not the target's fields, because those fields
        // were already set to null above.
        etTextWatcher = null;
        viewEtSearch = null;
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
        viewLoadResultView.setOnClickListener(null);
        viewLoadResultView = null;
        viewBtnInvite.setOnClickListener(null);
        viewBtnInvite = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;

        this.target = null;
    }
}
