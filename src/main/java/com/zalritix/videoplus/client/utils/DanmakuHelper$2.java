package com.zalritix.videoplus.client.utils;

/**
 * Both click hooks only assemble log text that is never output.
 */
public final class DanmakuHelper$2
        implements master.flame.danmaku.a.f.a_2 {
    final DanmakuHelper helper;

    public DanmakuHelper$2(DanmakuHelper danmakuhelper) {
        helper = danmakuhelper;
    }

    @Override
    public final void a(master.flame.danmaku.danmaku.model.c danmaku) {
        StringBuilder sb = new StringBuilder();
        sb.append("onDanmakuClick text:");
        sb.append(danmaku.b_3);
    }

    @Override
    public final void a(master.flame.danmaku.danmaku.model.l danmakus) {
        StringBuilder sb = new StringBuilder();
        sb.append("onDanmakuClick danmakus size:");
        sb.append(danmakus.a());
    }

}
