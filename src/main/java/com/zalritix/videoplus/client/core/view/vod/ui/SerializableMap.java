package com.zalritix.videoplus.client.core.view.vod.ui;

import java.io.Serializable;
import java.util.Map;

/**
 * The picked filter values (and sortType), passed to FilterSortResultActivity as the extra "map".
 */
public class SerializableMap implements Serializable {
    public Map<String, String> params;
}
