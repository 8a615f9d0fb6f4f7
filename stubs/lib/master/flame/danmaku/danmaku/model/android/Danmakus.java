package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Stand-in for DanmakuFlameMaster's Danmakus: here always an empty set, as nothing parses
 * recorded danmaku.
 */
public class Danmakus implements IDanmakus {

    @Override
    public int size() {
        return 0;
    }
}
