package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuView, a renderer: it draws nothing on screen. It is
 * ready as soon as it is prepared, and its clock runs from start(). It keeps the texts of the
 * danmaku it would have drawn: those added while started and neither hidden nor paused.
 */
public class DanmakuView extends View implements IDanmakuView {
    private DrawHandler.Callback callback;
    private long startedAt = -1;
    private boolean hidden;
    private boolean paused;
    private final List<String> drawn = new ArrayList<>();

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

    public void show() {
        hidden = false;
    }

    public void hide() {
        hidden = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        startedAt = -1;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (startedAt >= 0 && !hidden && !paused) {
            drawn.add(String.valueOf(item.text));
            if (callback != null) {
                callback.danmakuShown(item);
            }
        }
    }

    /** The texts drawn so far, in order. */
    public List<String> getDrawnTexts() {
        return new ArrayList<>(drawn);
    }

    @Override
    public long getCurrentTime() {
        return startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt;
    }
}
