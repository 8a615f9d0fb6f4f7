package com.zalritix.videoplus.client.core.view.play.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalritix.videoplus.client.sjyl.R;

public class ShareLocalActivity_ViewBinding<T extends ShareLocalActivity> implements Unbinder {

	protected T target;

	/**
	 * Clicked views are kept here so unbind can detach their listeners after the target's fields
	 * have been cleared.
	 */
	private View viewTvSharelocalCancle;
	private View viewBtShareCancel;
	private View viewActivityShareRl;
	private View viewBtShareConfirm;
	private View viewTvSharelocalFriend;
	private View viewTvSharelocalWeixin;
	private View viewTvSharelocalCircle;
	private View viewTvSharelocalWeibo;
	private View viewTvSharelocalContact;

	@UiThread
	public ShareLocalActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_sharelocal_cancle, "field 'tvSharelocalCancle' and method 'onClick'");
		target.tvSharelocalCancle = Utils.castView(view, R.id.tv_sharelocal_cancle, "field 'tvSharelocalCancle'", TextView.class);
		viewTvSharelocalCancle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_sharelocalbt_cancel, "field 'btShareCancel' and method 'onClick'");
		target.btShareCancel = Utils.castView(view, R.id.activity_sharelocalbt_cancel, "field 'btShareCancel'", Button.class);
		viewBtShareCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_share_rl, "field 'activityShareRl' and method 'onClick'");
		target.activityShareRl = Utils.castView(view, R.id.activity_share_rl, "field 'activityShareRl'", RelativeLayout.class);
		viewActivityShareRl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_sharelocalbt_confirm, "field 'btShareConfirm' and method 'onClick'");
		target.btShareConfirm = Utils.castView(view, R.id.activity_sharelocalbt_confirm, "field 'btShareConfirm'", Button.class);
		viewBtShareConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sharelocal_friend, "field 'tvSharelocalFriend' and method 'onClick'");
		target.tvSharelocalFriend = Utils.castView(view, R.id.tv_sharelocal_friend, "field 'tvSharelocalFriend'", TextView.class);
		viewTvSharelocalFriend = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sharelocal_weixin, "field 'tvSharelocalWeixin' and method 'onClick'");
		target.tvSharelocalWeixin = Utils.castView(view, R.id.tv_sharelocal_weixin, "field 'tvSharelocalWeixin'", TextView.class);
		viewTvSharelocalWeixin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sharelocal_circle, "field 'tvSharelocalCircle' and method 'onClick'");
		target.tvSharelocalCircle = Utils.castView(view, R.id.tv_sharelocal_circle, "field 'tvSharelocalCircle'", TextView.class);
		viewTvSharelocalCircle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sharelocal_weibo, "field 'tvSharelocalWeibo' and method 'onClick'");
		target.tvSharelocalWeibo = Utils.castView(view, R.id.tv_sharelocal_weibo, "field 'tvSharelocalWeibo'", TextView.class);
		viewTvSharelocalWeibo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_sharelocal_contact, "field 'tvSharelocalContact' and method 'onClick'");
		target.tvSharelocalContact = Utils.castView(view, R.id.tv_sharelocal_contact, "field 'tvSharelocalContact'", TextView.class);
		viewTvSharelocalContact = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
		target.llSharebuttom = Utils.findRequiredViewAsType(source, R.id.activity_sharelocal_llbuttom, "field 'llSharebuttom'", LinearLayout.class);
		target.llSharecenter = Utils.findRequiredViewAsType(source, R.id.activity_sharelocal_llcenter, "field 'llSharecenter'", LinearLayout.class);
		target.etShareText = Utils.findRequiredViewAsType(source, R.id.activity_sharelocal_et, "field 'etShareText'", EditText.class);
		target.activitySharePlay = Utils.findRequiredViewAsType(source, R.id.activity_sharelocal_play, "field 'activitySharePlay'", ImageView.class);
		target.ivShareThumb = Utils.findRequiredViewAsType(source, R.id.activity_sharelocal_thumb, "field 'ivShareThumb'", ImageView.class);
		target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.activity_sharelocal_title, "field 'tvShareTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvSharelocalCancle = null;
		target.btShareCancel = null;
		target.activityShareRl = null;
		target.btShareConfirm = null;
		target.tvSharelocalFriend = null;
		target.tvSharelocalWeixin = null;
		target.tvSharelocalCircle = null;
		target.tvSharelocalWeibo = null;
		target.tvSharelocalContact = null;
		target.tvTip = null;
		target.llSharebuttom = null;
		target.llSharecenter = null;
		target.etShareText = null;
		target.activitySharePlay = null;
		target.ivShareThumb = null;
		target.tvShareTitle = null;

		viewTvSharelocalCancle.setOnClickListener(null);
		viewTvSharelocalCancle = null;
		viewBtShareCancel.setOnClickListener(null);
		viewBtShareCancel = null;
		viewActivityShareRl.setOnClickListener(null);
		viewActivityShareRl = null;
		viewBtShareConfirm.setOnClickListener(null);
		viewBtShareConfirm = null;
		viewTvSharelocalFriend.setOnClickListener(null);
		viewTvSharelocalFriend = null;
		viewTvSharelocalWeixin.setOnClickListener(null);
		viewTvSharelocalWeixin = null;
		viewTvSharelocalCircle.setOnClickListener(null);
		viewTvSharelocalCircle = null;
		viewTvSharelocalWeibo.setOnClickListener(null);
		viewTvSharelocalWeibo = null;
		viewTvSharelocalContact.setOnClickListener(null);
		viewTvSharelocalContact = null;

		this.target = null;
	}
}
