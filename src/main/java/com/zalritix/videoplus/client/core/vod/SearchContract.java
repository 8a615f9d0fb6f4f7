/*
 * Callbacks for the search screen: hot words loaded, a search result, a failed load, or a network
 * error.
 */
package com.zalritix.videoplus.client.core.vod;

import com.zalritix.videoplus.client.core.bean.vod.SearchResultBean;

import java.util.List;

/**
 * 搜索
 */
public final class SearchContract {

    public interface HotWordView {

        void onNetworkError();

        void onHotWordsLoaded(List<String> list);

        void onSearchResult(SearchResultBean result);

        void onLoadFailed();
    }
}
