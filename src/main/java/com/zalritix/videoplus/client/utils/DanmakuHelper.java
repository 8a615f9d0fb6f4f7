/*
 * Attaches a DanmakuView to a danmaku context and parser and starts drawing once preparation
 * completes. initDanmaku stores a fresh context and an empty parser in static fields, which every
 * instance shares and each call replaces. It then installs three listeners and prepares the view,
 * and StartOnPreparedCallback starts the view. createParser turns a data stream into a parser and
 * falls back to an empty parser when the data cannot be loaded.
 */
package com.zalritix.videoplus.client.utils;

import android.app.Activity;
import android.view.View;

import java.io.InputStream;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public final class DanmakuHelper {

    /**
     * Static, so a second helper's initDanmaku replaces the context and parser the first one set.
     */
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
        // Passing null gives a parser with no items, so the view starts empty.
        danmakuParser = createParser(null);
        // The callback is installed before prepare() so that the prepared notification has a
        // receiver.
        danmakuView.setCallback(new StartOnPreparedCallback(this, danmakuView));
        danmakuView.setOnDanmakuClickListener(new DanmakuClickListener(this));
        danmakuView.setOnClickListener(new NoOpViewClickListener(this));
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

        // Uses the library loader registered for TAG_BILI and parses its data with the matching
        // BiliDanmukuParser.
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
            // Bad data gives the empty parser instead of an exception.
            return createParser(null);
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        parser.load(loader.getDataSource());
        return parser;

    }

    /**
     * Listener bound to one DanmakuView. Only prepared() changes anything.
     */
    public static final class StartOnPreparedCallback
            implements DrawHandler.Callback {
        final DanmakuHelper helper;
        final DanmakuView danmakuView;

        public StartOnPreparedCallback(DanmakuHelper danmakuhelper, DanmakuView danmakuview) {
            helper = danmakuhelper;
            danmakuView = danmakuview;
        }

        @Override
        public final void danmakuShown(BaseDanmaku danmaku) {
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

    /**
     * Receives clicks on a single danmaku item or a group of items; the handlers only read the
     * item text or the group size.
     */
    public static final class DanmakuClickListener
            implements IDanmakuView.OnDanmakuClickListener {
        final DanmakuHelper helper;

        public DanmakuClickListener(DanmakuHelper danmakuhelper) {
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

    /**
     * Installing any click listener makes the view clickable; onClick itself does nothing.
     */
    public static final class NoOpViewClickListener
            implements android.view.View.OnClickListener {
        final DanmakuHelper helper;

        public NoOpViewClickListener(DanmakuHelper danmakuhelper) {
            helper = danmakuhelper;
        }

        @Override
        public final void onClick(View view) {

        }
    }
}
