/*
 * Binds SettingAboutActivity's version text and update button, sending debounced button clicks to
 * the activity's no-argument onClick. unbind clears both fields, removes the click listener from
 * the kept button reference and forgets the target, so calling it again throws.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class SettingAboutActivity_ViewBinding<T extends SettingAboutActivity> implements Unbinder {
  protected T target;

  private View aboutButtonView;

  @UiThread
  public SettingAboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.settingAboutVision = Utils.findRequiredViewAsType(source, R.id.setting_about_vision, "field 'settingAboutVision'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.setting_about_button, "field 'aboutButton' and method 'onClick'");
    target.aboutButton = Utils.castView(view, R.id.setting_about_button, "field 'aboutButton'", Button.class);
    // Kept only so unbind can detach the click listener.
    aboutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        // The activity's handler takes no view argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingAboutVision = null;
    target.aboutButton = null;

    // The listener is removed so the button no longer calls into the activity once it is unbound.
    aboutButtonView.setOnClickListener(null);
    aboutButtonView = null;

    this.target = null;
  }
}
