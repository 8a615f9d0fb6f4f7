/*
 * Runs a filtered search for a result view, turning a map of chosen filters into request
 * parameters. filterSearch merges fixed query parameters with the filters and sends the request on
 * the IO scheduler. It hands the response to a SearchRequest subscriber, whose callback passes a
 * FilterSearchResultBean to showResult or reports errors through showEmpty or showFailed.
 */
package com.zalritix.videoplus.client.core.presenter.search;

import android.text.TextUtils;

import com.zalritix.videoplus.client.core.bean.vod.FilterSearchResultBean;
import com.zalritix.videoplus.client.core.vod.FilterContract;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.SearchApiHelper;
import com.zalritix.videoplus.client.core.friend.SearchRequest;
import com.zalritix.videoplus.client.core.retrofit.ISearchApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.NetworkUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.HashMap;
import java.util.Map;

public final class FilterSearchPresenter {
    /** FilterContract.FilterContractCallback. */
    FilterContract.FilterContractCallback view;
    /** SearchApiHelper. */
    private SearchApiHelper service;

    /**
     * @param v FilterContract.FilterContractCallback
     */
    public FilterSearchPresenter(final FilterContract.FilterContractCallback v) {
        this.view = v;
        this.service = new SearchApiHelper();
    }

    /**
     * @param start   start
     * @param limit   limit
     * @param filters map
     */
    public final void filterSearch(int start, int limit,
                                   final Map<String, String> filters) {

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                FilterSearchResultBean bean = (FilterSearchResultBean) object;
                view.showResult(bean);
            }

            @Override
            public void onError(String str) {
                // Network errors go to showEmpty and all other failures to
                // showFailed, so the view can tell them apart.
                if (NetworkUtils.isNetworkError(str)) {
                    view.showEmpty();
                } else {
                    view.showFailed();
                }
            }
        };
        ServerUrls.getInstance();
        String stbInfoStr = ServerUrls.getUrl("STBext");
        String templateId = SearchApiHelper.getTemplateId();

        // start and limit are sent as decimal strings with no range check, so start 20 and limit
        // 10 become "20" and "10". keyword and keywordType are sent empty, and searchType and
        // psType are fixed to all.
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", "");
        params.put("searchType", "all");
        params.put("start", String.valueOf(start));
        params.put("limit", String.valueOf(limit));
        params.put("templateId", templateId);
        params.put("keywordType", "");
        params.put("unionType", "1");
        params.put("psType", "all");
        // STBext and abilityString both carry the same value, read from ServerUrls under the key
        // STBext.
        params.put("STBext", stbInfoStr);
        ServerUrls.getInstance();
        params.put("abilityString", ServerUrls.getUrl("STBext"));
        // sortType is passed as is, other filters become numbered key/value pairs
        int i = 1;
        // Entries whose value equals the fixed escaped string are dropped. Skipped entries do not
        // advance i, so the numbering has no gaps and follows the map's iteration order. For
        // example {sortType=hot, genre=drama} yields sortType=hot, key1=genre and value1=drama.
        // Keys and values must be non-null because toString is called on both.
        for (Map.Entry<String, String> entry : filters.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (!TextUtils.equals("\u5168\u90e8", value.toString())) {
                if (TextUtils.equals("sortType", key.toString())) {
                    params.put(key.toString(), value.toString());
                } else {
                    params.put("key" + i, key.toString());
                    params.put("value" + i, value.toString());
                    i++;
                }
            }
        }
        // The call runs on the IO scheduler and the subscriber receives the bean on the Android
        // main thread.
        rx.Observable<FilterSearchResultBean> observable = RetrofitClient.getInstance().getSearchApi().getFilterSearch(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        SearchRequest subscriber = new SearchRequest(service,
                ISearchApi.SEARCH.getFilterSearch, callback);
        observable.subscribe(subscriber);

    }

}
