/*
 * Callbacks for a media filter search: results, an empty result, or a failure.
 */
package com.zalritix.videoplus.client.core.vod;

import com.zalritix.videoplus.client.core.bean.vod.FilterSearchResultBean;

/**
 * 媒资筛选
 */
public final class FilterContract {

    public interface FilterContractCallback{

        void showResult(FilterSearchResultBean data);
        void showEmpty();
        void showFailed();

    }
}
