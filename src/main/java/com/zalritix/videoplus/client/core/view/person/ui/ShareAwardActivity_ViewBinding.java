/*
 * Connects each view field of ShareAwardActivity to its view in the layout, and clears those
 * fields later. The constructor looks up each id in the source view and casts it to the field's
 * type; findRequiredViewAsType fails, naming the quoted field, when a view is missing or has
 * another type. unbind nulls every bound field and then drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class ShareAwardActivity_ViewBinding<T extends ShareAwardActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ShareAwardActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.share_tip = Utils.findRequiredViewAsType(source, R.id.tv_share_tips, "field 'share_tip'", TextView.class);
        target.otherAdd = Utils.findRequiredViewAsType(source, R.id.tv_other_add, "field 'otherAdd'", TextView.class);
        target.share_wx = Utils.findRequiredViewAsType(source, R.id.tv_shareWX, "field 'share_wx'", TextView.class);
        target.share_fc = Utils.findRequiredViewAsType(source, R.id.tv_shareFC, "field 'share_fc'", TextView.class);
        target.share_qr = Utils.findRequiredViewAsType(source, R.id.tv_shareQR, "field 'share_qr'", TextView.class);
        target.jsInviteTip = Utils.findRequiredViewAsType(source, R.id.tv_js_invite_tips, "field 'jsInviteTip'", TextView.class);
        target.invite_success = Utils.findRequiredViewAsType(source, R.id.tv_invite_success, "field 'invite_success'", TextView.class);
        target.invite_btn = Utils.findRequiredViewAsType(source, R.id.btn_invite_share, "field 'invite_btn'", Button.class);
        target.invite_edit = Utils.findRequiredViewAsType(source, R.id.et_invite_share, "field 'invite_edit'", EditText.class);
        target.jsInvite = Utils.findRequiredViewAsType(source, R.id.rl_js_invite, "field 'jsInvite'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local first, so the null check and the clearing use the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.share_tip = null;
        target.otherAdd = null;
        target.share_wx = null;
        target.share_fc = null;
        target.share_qr = null;
        target.jsInviteTip = null;
        target.invite_success = null;
        target.invite_btn = null;
        target.invite_edit = null;
        target.jsInvite = null;

        this.target = null;
    }

}
