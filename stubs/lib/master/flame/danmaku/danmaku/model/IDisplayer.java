package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster's IDisplayer: the screen the danmaku are drawn for.
 */
public interface IDisplayer {
    float getDensity();
}
