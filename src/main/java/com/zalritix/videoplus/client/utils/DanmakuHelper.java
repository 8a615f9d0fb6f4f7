package com.zalritix.videoplus.client.utils;

import android.app.Activity;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The static context and parser fields are shared by all instances.
 */
public final class DanmakuHelper {

    public static DanmakuContext danmakuContext;
    public static BaseDanmakuParser danmakuParser;
    public Activity activity;

    public DanmakuHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets up the shared context and an empty parser, and prepares the view with them; the view
     * starts once it is prepared.
     */
    public final void initDanmaku(DanmakuView danmakuView) {
        danmakuContext = DanmakuContext.create();
        danmakuParser = createParser(null);
        danmakuView.setCallback(new DanmakuHelper$1(this, danmakuView));
        danmakuView.setOnDanmakuClickListener(new DanmakuHelper$2(this));
        danmakuView.setOnClickListener(new DanmakuHelper$3(this));
        danmakuView.prepare(danmakuParser, danmakuContext);
        danmakuView.enableDanmakuDrawingCache(true);
    }

    public final BaseDanmakuParser createParser(InputStream stream) {

        // A null stream gives a parser that overrides parse() instead of loading data.
        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected final IDanmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
            return createParser(null);
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        parser.load(loader.getDataSource());
        return parser;

    }
}
