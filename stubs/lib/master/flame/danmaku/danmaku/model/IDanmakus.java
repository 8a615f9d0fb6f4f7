package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster's IDanmakus: a set of danmaku.
 */
public interface IDanmakus {
    int size();
}
