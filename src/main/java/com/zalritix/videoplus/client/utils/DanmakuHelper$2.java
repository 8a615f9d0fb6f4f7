package com.zalritix.videoplus.client.utils;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Both click hooks only assemble log text that is never output.
 */
public final class DanmakuHelper$2
        implements IDanmakuView.OnDanmakuClickListener {
    final DanmakuHelper helper;

    public DanmakuHelper$2(DanmakuHelper danmakuhelper) {
        helper = danmakuhelper;
    }

    @Override
    public final void onDanmakuClick(BaseDanmaku danmaku) {
        StringBuilder sb = new StringBuilder();
        sb.append("onDanmakuClick text:");
        sb.append(danmaku.text);
    }

    @Override
    public final void onDanmakuClick(IDanmakus danmakus) {
        StringBuilder sb = new StringBuilder();
        sb.append("onDanmakuClick danmakus size:");
        sb.append(danmakus.size());
    }

}
