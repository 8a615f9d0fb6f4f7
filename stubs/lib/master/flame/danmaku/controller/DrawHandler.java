package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's DrawHandler; only its callback interface is used.
 */
public class DrawHandler {

    /** Told when the view is ready to draw and when a danmaku is shown. */
    public interface Callback {
        void prepared();

        void danmakuShown(BaseDanmaku danmaku);
    }
}
