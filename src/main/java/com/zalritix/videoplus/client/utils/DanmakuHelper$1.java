package com.zalritix.videoplus.client.utils;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Listener bound to one DanmakuView. Only prepared() changes anything.
 */
public final class DanmakuHelper$1
        implements DrawHandler.Callback {
    final DanmakuHelper helper;
    final DanmakuView danmakuView;

    public DanmakuHelper$1(DanmakuHelper danmakuhelper, DanmakuView danmakuview) {
        helper = danmakuhelper;
        danmakuView = danmakuview;
    }

    @Override
    public final void danmakuShown(BaseDanmaku danmaku) {
        // Only builds a log string, which is never output.
        StringBuilder sb = new StringBuilder();
        sb.append("danmakuShown(): text=");
        sb.append(danmaku.text);
    }

    @Override
    public final void prepared() {
        // Starts drawing from time 0 once the view is prepared.
        danmakuView.start();
    }

}
