package com.zalritix.videoplus.client.core.vod;

import com.zalritix.videoplus.client.core.bean.vod.FilterSortResultBean;

import java.util.List;

/**
 * 媒资排序
 */
public final class FilterSortContract {

    /**
     * Suggestions for typed text arrive as one list of words. Errors carry no message.
     */
    public interface KeywordSearchView {

        void onNetworkError();
        void onKeywordsLoaded(List<String> list);
        void onKeywordsFailed();

    }
}
