package com.zalritix.videoplus.client.core.vod;

import com.zalritix.videoplus.client.core.bean.vod.FilterSearchResultBean;

/**
 * 媒资筛选
 */
public final class FilterContract {

    public interface FilterContractCallback{

        void onStart();
        void onSuccess(FilterSearchResultBean data);
        /**
         * onError takes no message, so callers get no error text.
         */
        void onError();

    }
}
