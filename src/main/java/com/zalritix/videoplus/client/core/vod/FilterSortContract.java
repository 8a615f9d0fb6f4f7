package com.zalritix.videoplus.client.core.vod;

import com.zalritix.videoplus.client.core.bean.vod.FilterSortResultBean;

import java.util.List;

/**
 * 媒资排序
 */
public final class FilterSortContract {

    /**
     * Sorted results arrive as one list. Errors carry no message.
     */
    public interface KeywordSearchView {

        void onStart();
        void onSuccess(List<FilterSortResultBean> list);
        void onError();

    }
}
