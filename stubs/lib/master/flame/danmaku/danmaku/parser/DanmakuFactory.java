package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuFactory: makes an empty danmaku of a type.
 */
public class DanmakuFactory {

    public BaseDanmaku createDanmaku(final int type, DanmakuContext context) {
        return new BaseDanmaku() {
            @Override
            public int getType() {
                return type;
            }
        };
    }
}
