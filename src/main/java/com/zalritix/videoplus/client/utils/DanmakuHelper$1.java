package com.zalritix.videoplus.client.utils;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Listener bound to one DanmakuView. Only the no-argument a() changes anything.
 */
public final class DanmakuHelper$1
        implements master.flame.danmaku.a.c.a_2 {
    final DanmakuHelper helper;
    final DanmakuView danmakuView;

    public DanmakuHelper$1(DanmakuHelper danmakuhelper, DanmakuView danmakuview) {
        helper = danmakuhelper;
        danmakuView = danmakuview;
    }

    @Override
    public final void a(master.flame.danmaku.danmaku.model.c danmaku) {
        // Only builds a log string, which is never output.
        StringBuilder sb = new StringBuilder();
        sb.append("danmakuShown(): text=");
        sb.append(danmaku.b_3);
    }

    @Override
    public final void a() {
        DanmakuView danmakuview = danmakuView;
        // If b is null, f() runs first. Otherwise b's pending callbacks and messages are cleared,
        // so message 1 with 0L is the only one queued.
        if (danmakuview.b == null)
            danmakuview.f();
        else
            danmakuview.b.removeCallbacksAndMessages(null);
        danmakuview.b.obtainMessage(1, Long.valueOf(0L)).sendToTarget();
    }

}
