/*
 * Takes any result type and does nothing on success or on failure; the stored SettingPresenter is
 * never read in this class.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class UpdateAuthAction implements ResultCallback<Object> {

	final SettingPresenter presenter;

	public UpdateAuthAction(SettingPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onSuccess(Object result) {

	}

	@Override
	public final void onError(String response) {

	}
}
