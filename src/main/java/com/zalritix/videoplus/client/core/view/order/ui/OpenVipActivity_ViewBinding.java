/*
 * Connects OpenVipActivity's annotated fields and its click handler to the layout. The constructor
 * looks up each view by id, writes it into the matching activity field, and gives the four
 * clickable views a listener that forwards to the activity's onClick. Those four views are also
 * kept in this object's own fields so unbind can later detach their listeners. unbind clears
 * everything the constructor set and can succeed only once.
 */
package com.zalritix.videoplus.client.core.view.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View绑定
 */
public class OpenVipActivity_ViewBinding<T extends OpenVipActivity> implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Views that received click listeners, kept so unbind can remove them.
     */
    private View nicknameView, memberrightsTvView, giftView, toolbarRightTvView;

    @UiThread
    public OpenVipActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an error that uses the description string when the id
        // is missing or the view has a different type.
        target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.activity_open_vip_headicon, "field 'mHeadIcon'", CircleImageView.class);
        // Looked up once, then cast into the field and given the listener, so the field and the
        // click source are the same view.
        View nicknameSource = Utils.findRequiredView(source, R.id.activity_open_vip_nickname, "field 'mNickname' and method 'onClick'");
        target.mNickname = Utils.castView(nicknameSource, R.id.activity_open_vip_nickname, "field 'mNickname'", TextView.class);
        nicknameView = nicknameSource;
        // A debouncing listener ignores a second tap that arrives before its reset runs, so a
        // quick double tap does not open two screens.
        nicknameSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mVipTip = Utils.findRequiredViewAsType(source, R.id.activity_open_vip_tip, "field 'mVipTip'", TextView.class);
        target.mVipPackages = Utils.findRequiredViewAsType(source, R.id.activity_open_vip_packages, "field 'mVipPackages'", LinearLayout.class);
        target.mMemberrights = Utils.findRequiredViewAsType(source, R.id.activity_open_vip_memberrights, "field 'mMemberrights'", ImageView.class);
        target.mMemberrightsCb = Utils.findRequiredViewAsType(source, R.id.activity_open_vip_memberrights_cb, "field 'mMemberrightsCb'", android.widget.CheckBox.class);
        View memberrightsTvSource =
                Utils.findRequiredView(source, R.id.activity_open_vip_memberrights_tv, "field 'mMemberrightsTv' and method 'onClick'");
        target.mMemberrightsTv = Utils.castView(memberrightsTvSource, R.id.activity_open_vip_memberrights_tv, "field 'mMemberrightsTv'",
                TextView.class);
        memberrightsTvView = memberrightsTvSource;
        memberrightsTvSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View giftSource = Utils.findRequiredView(source, R.id.activity_open_vip_gift, "field 'mMemberGift' and method 'onClick'");
        target.mMemberGift = Utils.castView(giftSource, R.id.activity_open_vip_gift, "field 'mMemberGift'", ImageView.class);
        giftView = giftSource;
        giftSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View toolbarRightTvSource = Utils.findRequiredView(source, R.id.toolbar_title_layout_right_tv, "field 'toolbarRightTv' and method 'onClick'");
        target.toolbarRightTv = Utils.castView(toolbarRightTvSource, R.id.toolbar_title_layout_right_tv, "field 'toolbarRightTv'",
                TextView.class);
        toolbarRightTvView = toolbarRightTvSource;
        toolbarRightTvSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The toolbar icon is bound as a field only and gets no listener.
        target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_layout_right_iv, "field 'toolbarRightIv'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mHeadIcon = null;
        target.mNickname = null;
        target.mVipTip = null;
        target.mVipPackages = null;
        target.mMemberrights = null;
        target.mMemberrightsCb = null;
        target.mMemberrightsTv = null;
        target.mMemberGift = null;
        target.toolbarRightTv = null;
        target.toolbarRightIv = null;

        // Removing the listeners drops the references these views hold back to the activity.
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        memberrightsTvView.setOnClickListener(null);
        memberrightsTvView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        toolbarRightTvView.setOnClickListener(null);
        toolbarRightTvView = null;

        // Cleared last, which marks the bindings as released for the check above.
        this.target = null;
    }
}
