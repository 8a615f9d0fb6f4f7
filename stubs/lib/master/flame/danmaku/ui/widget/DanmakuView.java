package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuView, a renderer: it draws nothing. It is ready as soon
 * as it is prepared, and its clock runs from start().
 */
public class DanmakuView extends View implements IDanmakuView {
    private DrawHandler.Callback callback;
    private long startedAt = -1;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
    }

    /** Gives the parser the context's displayer, then reports the view prepared. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        parser.setDisplayer(config.getDisplayer());
        if (callback != null) {
            callback.prepared();
        }
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
    }

    @Override
    public long getCurrentTime() {
        return startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt;
    }
}
