package com.zalritix.videoplus.client.utils;

import android.app.Activity;

import java.io.InputStream;

import master.flame.danmaku.danmaku.a.a.b;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * The static context and parser fields are shared by all instances.
 */
public final class DanmakuHelper {

    public static DanmakuContext danmakuContext;
    public static master.flame.danmaku.danmaku.a.a_2 danmakuParser;
    public Activity activity;

    public DanmakuHelper(Activity activity) {
        this.activity = activity;
    }

    public final master.flame.danmaku.danmaku.a.a_2 createParser(InputStream stream) {

        // A null stream gives a parser that overrides a() instead of loading data.
        if (stream == null) {
            return new master.flame.danmaku.danmaku.a.a_2() {

                @Override
                protected final master.flame.danmaku.danmaku.model.l a() {
                    return new master.flame.danmaku.danmaku.model.android.d();
                }
            };
        }

        master.flame.danmaku.danmaku.loader.a_2 loader =
                master.flame.danmaku.danmaku.loader.a.c.a(master.flame.danmaku.danmaku.loader.a.c.a);
        try {
            loader.a(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        master.flame.danmaku.danmaku.a.a_2 parser = new b();
        parser.a(loader.a());
        return parser;

    }
}
