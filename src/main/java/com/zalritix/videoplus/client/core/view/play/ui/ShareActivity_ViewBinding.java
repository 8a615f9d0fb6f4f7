package com.zalritix.videoplus.client.core.view.play.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {

	protected T target;

	/**
	 * Clicked views are kept here so unbind can detach their listeners after the target's fields
	 * have been cleared.
	 */
	private View viewShareFriend;
	private View viewShareWeixin;
	private View viewShareCircle;
	private View viewShareWeibo;
	private View viewShareContact;
	private View viewShareCancle;
	private View viewShareRl;
	private View viewShareEt;
	private View viewSharePre30;
	private View viewSharePre60;
	private View viewShareCancel;
	private View viewShareConfirm;

	/**
	 * Runs on the main thread. findRequiredView fails at once if an id is missing from the
	 * inflated layout, so a layout change that drops one breaks the screen when it opens.
	 */
	@UiThread
	public ShareActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend' and method 'onClick'");
		target.tvShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'", TextView.class);
		viewShareFriend = view;
		// The debouncing listener drops rapid repeat clicks before they reach onClick. It is the
		// only guard against a second confirm tap landing before the buttons are disabled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_share_weixin, "field 'tvShareWeixin' and method 'onClick'");
		target.tvShareWeixin = Utils.castView(view, R.id.tv_share_weixin, "field 'tvShareWeixin'", TextView.class);
		viewShareWeixin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_share_circle, "field 'tvShareCircle' and method 'onClick'");
		target.tvShareCircle = Utils.castView(view, R.id.tv_share_circle, "field 'tvShareCircle'", TextView.class);
		viewShareCircle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_share_weibo, "field 'tvShareWeibo' and method 'onClick'");
		target.tvShareWeibo = Utils.castView(view, R.id.tv_share_weibo, "field 'tvShareWeibo'", TextView.class);
		viewShareWeibo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_share_contact, "field 'tvShareContact' and method 'onClick'");
		target.tvShareContact = Utils.castView(view, R.id.tv_share_contact, "field 'tvShareContact'", TextView.class);
		viewShareContact = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_share_cancle, "field 'tvShareCancle' and method 'onClick'");
		target.tvShareCancle = Utils.castView(view, R.id.tv_share_cancle, "field 'tvShareCancle'", TextView.class);
		viewShareCancle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_share_rl, "field 'activityShareRl' and method 'onClick'");
		target.activityShareRl = Utils.castView(view, R.id.activity_share_rl, "field 'activityShareRl'", RelativeLayout.class);
		viewShareRl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The edit text is bound for clicks too, but onClick has no case for it, so its click
		// does nothing.
		view = Utils.findRequiredView(source, R.id.activity_share_et, "field 'activityShareEt' and method 'onClick'");
		target.activityShareEt = Utils.castView(view, R.id.activity_share_et, "field 'activityShareEt'", EditText.class);
		viewShareEt = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_share_pre30, "field 'sharePre30' and method 'onClick'");
		target.sharePre30 = Utils.castView(view, R.id.activity_share_pre30, "field 'sharePre30'", TextView.class);
		viewSharePre30 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_share_pre60, "field 'sharePre60' and method 'onClick'");
		target.sharePre60 = Utils.castView(view, R.id.activity_share_pre60, "field 'sharePre60'", TextView.class);
		viewSharePre60 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_sharebutton_cancel, "field 'btShareCancel' and method 'onClick'");
		target.btShareCancel = Utils.castView(view, R.id.activity_sharebutton_cancel, "field 'btShareCancel'", Button.class);
		viewShareCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_sharebutton_confirm, "field 'btShareConfirm' and method 'onClick'");
		target.btShareConfirm = Utils.castView(view, R.id.activity_sharebutton_confirm, "field 'btShareConfirm'", Button.class);
		viewShareConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// These three views take no clicks, so they are bound by type only and have no saved
		// reference.
		target.shareLlcenter = Utils.findRequiredViewAsType(source, R.id.activity_share_llcenter, "field 'shareLlcenter'", LinearLayout.class);
		target.shareLlbuttom = Utils.findRequiredViewAsType(source, R.id.activity_share_llbuttom, "field 'shareLlbuttom'", LinearLayout.class);
		target.activityShareTitle = Utils.findRequiredViewAsType(source, R.id.activity_share_title, "field 'activityShareTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Unbinding twice throws, because target is cleared at the end of the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Fields are nulled so the activity no longer holds views after unbind. It must not touch
		// them afterwards.
		target.tvShareFriend = null;
		target.tvShareWeixin = null;
		target.tvShareCircle = null;
		target.tvShareWeibo = null;
		target.tvShareContact = null;
		target.tvShareCancle = null;
		target.activityShareRl = null;
		target.activityShareEt = null;
		target.sharePre30 = null;
		target.sharePre60 = null;
		target.btShareCancel = null;
		target.btShareConfirm = null;
		target.shareLlcenter = null;
		target.shareLlbuttom = null;
		target.activityShareTitle = null;

		// Each listener is removed through the saved view, since the target's fields are already
		// null at this point.
		viewShareFriend.setOnClickListener(null);
		viewShareFriend = null;
		viewShareWeixin.setOnClickListener(null);
		viewShareWeixin = null;
		viewShareCircle.setOnClickListener(null);
		viewShareCircle = null;
		viewShareWeibo.setOnClickListener(null);
		viewShareWeibo = null;
		viewShareContact.setOnClickListener(null);
		viewShareContact = null;
		viewShareCancle.setOnClickListener(null);
		viewShareCancle = null;
		viewShareRl.setOnClickListener(null);
		viewShareRl = null;
		viewShareEt.setOnClickListener(null);
		viewShareEt = null;
		viewSharePre30.setOnClickListener(null);
		viewSharePre30 = null;
		viewSharePre60.setOnClickListener(null);
		viewSharePre60 = null;
		viewShareCancel.setOnClickListener(null);
		viewShareCancel = null;
		viewShareConfirm.setOnClickListener(null);
		viewShareConfirm = null;

		this.target = null;
	}
}
