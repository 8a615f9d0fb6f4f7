package master.flame.danmaku.danmaku.parser;

/**
 * Stand-in for DanmakuFlameMaster's IDataSource: the loaded danmaku data.
 */
public interface IDataSource<T> {
    T data();
}
