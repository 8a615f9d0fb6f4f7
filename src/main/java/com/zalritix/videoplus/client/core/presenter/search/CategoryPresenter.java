/*
 * Loads the category list for a VOD category view by sending one category-item request and routing
 * the outcome back to that view. loadCategories builds a fixed parameter map and runs the call on
 * the IO scheduler. It subscribes a CategoryRequest that carries the ResultCallback, which sends
 * the list to onCategoriesLoaded, network errors to onNetworkError and other failures to
 * onLoadFailed.
 */
package com.zalritix.videoplus.client.core.presenter.search;

import com.zalritix.videoplus.client.core.vod.VodListContract;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler;
import com.zalritix.videoplus.client.core.friend.CategoryRequest;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.IVodApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.NetworkUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryPresenter {

    private final String tag = CategoryPresenter.class.getSimpleName();
    /**
     * CategoryView.
     */
    private VodListContract.CategoryView view;
    /**
     * ApiRequestHandler.
     */
    private ApiRequestHandler service;

    /**
     * @param v CategoryView
     */
    public CategoryPresenter(final VodListContract.CategoryView v) {
        this.view = v;
        this.service = new ApiRequestHandler();
    }

    public final void loadCategories() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // The success payload is cast to a raw List without checking its element types, so
                // a non-List payload throws ClassCastException here.
                List data = (List) object;
                view.onCategoriesLoaded(data);
            }

            @Override
            public void onError(String str) {
                if (NetworkUtils.isNetworkError(str)) {
                    view.onNetworkError();
                } else {
                    view.onLoadFailed(str);
                }
            }
        };
        ServerUrls.getInstance();
        String templateId = ServerUrls.getUrl("BIMS_MOBILE_EPG_GROUPID");
        Map<String, String> params = new HashMap<String, String>();
        // Every call sends the same paging values, first page with at most 100 items, under item
        // id 1.
        params.put("catgItemId", "1");
        params.put("pageNumber", "1");
        params.put("pageSize", "100");
        params.put("templateId", templateId);
        ServerUrls.getInstance();
        params.put("abilityString", ServerUrls.getUrl("STBext"));

        // The request runs on the IO scheduler and results are delivered on the Android main
        // thread, so the view callbacks run where UI updates are allowed.
        rx.Observable observable = RetrofitClient.getInstance().getVodApi().getcatgiteminfo(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        CategoryRequest subscriber = new CategoryRequest(service,
                IVodApi.COS.getcatgiteminfo, callback);
        observable.subscribe(subscriber);
    }
}
