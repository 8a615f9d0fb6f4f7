package com.zalritix.videoplus.client.core.retrofit;

import com.zalritix.videoplus.client.core.bean.vod.FilterSearchResultBean;
import com.zalritix.videoplus.client.core.bean.vod.HotWordBean;
import com.zalritix.videoplus.client.core.bean.vod.SearchResultBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The search server: filter search, hot words, suggestions for typed text, and keyword search.
 */
public interface ISearchApi {

    @POST("getFilterSearch")
    Observable<FilterSearchResultBean> getFilterSearch(@Body Map<String, String> params);

    @POST("getHotWord")
    Observable<HotWordBean> getHotWord(@Body Map<String, String> params);

    @POST("getSuggestion")
    Observable<List<String>> getSuggestion(@Body Map<String, String> params);

    @POST("getKeywordSearch")
    Observable<SearchResultBean> getKeywordSearch(@Body Map<String, String> params);

    enum SEARCH implements RequestCallback {
        getFilterSearch,
        getHotWord,
        getSuggestion,
        getKeywordSearch
    }
}
