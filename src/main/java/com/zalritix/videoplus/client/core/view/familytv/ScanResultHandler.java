package com.zalritix.videoplus.client.core.view.familytv;

import com.zalritix.videoplus.client.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the remote on the current TV list while it is open: when the list is fetched anew from the
 * server (event 6012, e.g. after a scan bound another TV) the remote is rebuilt on it.
 */
public final class ScanResultHandler {
    private final RemoteActivity activity;

    ScanResultHandler(RemoteActivity activity) {
        this.activity = activity;
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == 6012 && !activity.isFinishing()) {
            activity.recreate();
        }
    }

    void unregister2() {
        EventBus.getDefault().unregister(this);
    }
}
