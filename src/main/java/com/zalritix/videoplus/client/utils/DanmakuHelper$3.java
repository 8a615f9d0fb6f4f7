package com.zalritix.videoplus.client.utils;

import android.view.View;

/**
 * Its onClick body is empty, so clicks routed here do nothing.
 */
public final class DanmakuHelper$3
        implements android.view.View.OnClickListener {
    final DanmakuHelper helper;

    public DanmakuHelper$3(DanmakuHelper danmakuhelper) {
        helper = danmakuhelper;
    }

    @Override
    public final void onClick(View view) {

    }
}
