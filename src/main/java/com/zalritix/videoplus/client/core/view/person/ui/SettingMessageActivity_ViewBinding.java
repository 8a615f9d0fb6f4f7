/*
 * Binds the four notification toggle images and the push row of the message-settings layout to
 * fields of the target activity. Taps on the four images go to its onClick. Each image is found by
 * id, checked to be an ImageView, written to the target and kept in a private field so unbind can
 * drop its listener later. The row is only looked up and gets no listener. unbind nulls the five
 * target fields, removes the four listeners and clears target, so a second call throws.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

/**
 * 新消息提醒
 */
public class SettingMessageActivity_ViewBinding<T extends SettingMessageActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null here makes unbind throw.
     */
    protected T target;

    /**
     * These keep the four clickable images so their listeners can be removed after the target's
     * fields are cleared.
     */
    private View view;

    private View view2;

    private View view3;

    private View view4;

    @UiThread
    public SettingMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // This local hides the field of the same name, so the result is copied into the field with
        // this.view.
        View view;
        // Fails at bind time if the id is missing from source or the view is not an ImageView. The
        // description names the field and method for that error.
        target.ivNewFast = (ImageView) Utils.castView(view = Utils.findRequiredView(source, R.id
                .setting_toggle_newmessage_fast, "field 'ivNewFast' and method 'onClick'"), R.id
                .setting_toggle_newmessage_fast, "field 'ivNewFast'", ImageView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four toggles call the same handler, which picks the state to flip by view
                // id.
                target.onClick(p0);
            }
        });

        target.ivNewRemmend = (ImageView) Utils.castView(view2 = Utils.findRequiredView(source, R
                .id.setting_toggle_newmessage_remmend, "field 'ivNewRemmend' and method 'onClick'")
                , R.id.setting_toggle_newmessage_remmend, "field 'ivNewRemmend'", ImageView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.ivNewNews = (ImageView) Utils.castView(view3 = Utils.findRequiredView(source, R.id
                .setting_toggle_newmessage_news, "field 'ivNewNews' and method 'onClick'"), R.id
                .setting_toggle_newmessage_news, "field 'ivNewNews'", ImageView.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.ivMipush = (ImageView) Utils.castView(view4 = Utils.findRequiredView(source, R.id
                .setting_toggle_newmessage_mipush, "field 'ivMipush' and method 'onClick'"), R.id
                .setting_toggle_newmessage_mipush, "field 'ivMipush'", ImageView.class);
        this.view4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The row is looked up and type-checked in one step. Since it needs no click handling, it
        // has no listener or reference field of its own.
        target.rlMipush = Utils.findRequiredViewAsType(source, R.id.rl_mipush, "field 'rlMipush'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The binding is single use. Once target is cleared, any further unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivNewFast = null;
        target.ivNewRemmend = null;
        target.ivNewNews = null;
        target.ivMipush = null;
        target.rlMipush = null;

        // Removing the anonymous listeners drops their hold on the target activity once the screen
        // no longer needs them.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;

        this.target = null;
    }
}
