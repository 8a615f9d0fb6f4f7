/*
 * Handles the log-in-again button of the dialog shown after another login took over this account:
 * for a non-anonymous user, and only when no connect thread is running, it restarts the XMPP
 * connection and clears the manager's conflict flag so later disconnects reconnect again.
 */
package com.zalritix.videoplus.client.device;

import android.content.DialogInterface;

import com.zalritix.videoplus.client.core.user.UserInfoService;

// 被挤下线的弹框监听类
final class LoginAgainListener implements DialogInterface.OnClickListener {

    final XmppManager manager;

    LoginAgainListener(XmppManager c1) {
        manager = c1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!UserInfoService.getInstance().getUserInfo().getIsAnony()) {
            if (!manager.running) {
                manager.startXmpp2(false);
                manager.conflicted = false;
            }
        }
    }
}
