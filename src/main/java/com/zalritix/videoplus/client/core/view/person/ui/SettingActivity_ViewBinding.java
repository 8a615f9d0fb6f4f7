/*
 * Connects four views of the settings layout to fields of the target activity and sends a click on
 * any of them to the activity's one onClick handler. The unbind method reverses this. The
 * constructor finds each view by id in the source view, checks its type, stores it on the target
 * and keeps a reference to it so its listener can be removed later. After unbind the target is
 * null, so a second unbind throws.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

/**
 * 设置中心
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * The activity whose fields are written. It stays set until unbind, which treats null as the
     * sign that the bindings were already cleared.
     */
    protected T target;

    /**
     * These four fields keep the clickable views themselves, so unbind can still detach their
     * listeners after the target's fields are nulled.
     */
    private View view;

    private View view2;

    private View view3;

    private View view4;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // This local lets the lookup expression below assign to a variable. It hides the field of
        // the same name, so the result is copied into the field with this.view.
        View view;
        // If the id is missing from source, findRequiredView fails with the given description; if
        // the view is not a TextView, castView fails. A layout mismatch therefore shows up here at
        // bind time rather than as a null field later.
        target.settingNewmessage = (TextView) Utils.castView(view = Utils.findRequiredView(source
                , R.id.setting_newmessage, "field 'settingNewmessage' and method 'onClick'"), R
                .id.setting_newmessage, "field 'settingNewmessage'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views share this handler, so the activity must tell them apart by view
                // id.
                target.onClick(p0);
            }
        });

        target.settingAbout = (TextView) Utils.castView(view2 = Utils.findRequiredView(source,
                R.id.setting_about, "field 'settingAbout' and method 'onClick'"), R.id
                .setting_about, "field 'settingAbout'", TextView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.settingImgOpen = (ImageView) Utils.castView(view3 = Utils.findRequiredView(source,
                R.id.activity_appsetting_img_open, "field 'settingImgOpen' and method 'onClick'"),
                R.id.activity_appsetting_img_open, "field 'settingImgOpen'", ImageView.class);
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.settingImgContact = (ImageView) Utils.castView(view4 = Utils.findRequiredView(source
                , R.id.activity_appsetting_img_contact, "field 'settingImgContact' and method " +
                        "'onClick'"), R.id.activity_appsetting_img_contact, "field " +
                "'settingImgContact'", ImageView.class);
        this.view4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.settingNewmessage = null;
        target.settingAbout = null;
        target.settingImgOpen = null;
        target.settingImgContact = null;

        // Each listener is an anonymous class holding the target, so removing it stops the view
        // from keeping the activity reachable.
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
