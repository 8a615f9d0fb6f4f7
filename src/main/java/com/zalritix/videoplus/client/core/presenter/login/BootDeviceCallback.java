/*
 * Second step of the boot chain: after the first call succeeds, it fetches a JID through
 * DeviceReporter. XMPP is started only when the reply code is 0, and the boot is then reported
 * done. A failure at either step sends the view to onBootNext.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.device.XmppManager;

public final class BootDeviceCallback implements ResultCallback {

    final BootPresenter presenter;

    public BootDeviceCallback(BootPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        DeviceReporter.getInstance().fetchJid(new ResultCallback() {
            @Override
            public final void onSuccess(Object data) {
                BaseBean bean = (BaseBean) data;
                // Any code other than 0 skips XMPP but still reaches onBootDone, so only a
                // transport error leads to onBootNext here.
                if (bean.getCode() == 0) {
                    XmppManager.getInstance().startXmpp2(true);
                }
                presenter.view.onBootDone();
            }

            @Override
            public final void onError(String error) {
                presenter.view.onBootNext();
            }

        });
    }

    @Override
    public final void onError(String error) {
        presenter.view.onBootNext();
    }
}
