package com.zalritix.videoplus.client.device;

import android.content.DialogInterface;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The exit button of the conflict dialog posts event 2002 and closes the app, leaving the manager's
 * state unchanged.
 */
final class ExitListener implements DialogInterface.OnClickListener {

    final XmppManager manager;

    ExitListener(XmppManager c1) {
        manager = c1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new MessageEvent(2002));
        App.getInstance().exitApp();
    }
}
