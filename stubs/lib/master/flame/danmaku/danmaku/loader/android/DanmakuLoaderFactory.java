package master.flame.danmaku.danmaku.loader.android;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuLoaderFactory: a loader that keeps the stream it is
 * given as its data source.
 */
public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";

    public static ILoader create(String tag) {
        return new ILoader() {
            private IDataSource<InputStream> source;

            @Override
            public IDataSource<?> getDataSource() {
                return source;
            }

            @Override
            public void load(final InputStream in) throws IllegalDataException {
                if (in == null) {
                    throw new IllegalDataException(new NullPointerException("no danmaku stream"));
                }
                source = new IDataSource<InputStream>() {
                    @Override
                    public InputStream data() {
                        return in;
                    }
                };
            }
        };
    }
}
