package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Stand-in for DanmakuFlameMaster's IDanmakuView: the danmaku view as the app calls it.
 */
public interface IDanmakuView {

    void addDanmaku(BaseDanmaku item);

    long getCurrentTime();

    /** Told when the user taps danmaku on the view. */
    interface OnDanmakuClickListener {
        void onDanmakuClick(BaseDanmaku latest);

        void onDanmakuClick(IDanmakus danmakus);
    }
}
