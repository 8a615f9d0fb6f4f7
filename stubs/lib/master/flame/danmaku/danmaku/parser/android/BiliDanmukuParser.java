package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's parser of Bilibili-format danmaku files; it parses no
 * recorded danmaku, as the app only adds live ones.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected IDanmakus parse() {
        return new Danmakus();
    }
}
