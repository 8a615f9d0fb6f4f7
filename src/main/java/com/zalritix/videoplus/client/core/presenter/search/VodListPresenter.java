/*
 * Loads one page of movies in a category for a VOD list view. loadMovies normalises the page
 * number, builds the request parameters and runs the movie-list call on the IO scheduler. It
 * subscribes a VodListRequest whose callback sends a VodPsBean to onMoviesLoaded, network errors
 * to onNetworkError and other errors, with their message, to onLoadFailed.
 */
package com.zalritix.videoplus.client.core.presenter.search;

import com.zalritix.videoplus.client.core.bean.vod.VodPsBean;
import com.zalritix.videoplus.client.core.vod.VodDetailContract;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.VodListRequest;
import com.zalritix.videoplus.client.core.retrofit.IVodApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.NetworkUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.HashMap;
import java.util.Map;

public final class VodListPresenter {

    private final String tag = CategoryPresenter.class.getSimpleName();
    VodDetailContract.VodListView view;
    /**
     * ApiRequestHandler.
     */
    private ApiRequestHandler service;

    public VodListPresenter(VodDetailContract.VodListView v) {
        this.view = v;
        this.service = new ApiRequestHandler();
    }

    public final void loadMovies(final String id, int pages) {
        // Page numbers below 1 are treated as the first page, so 0 and -3 both request page 1.
        if (pages <= 0) {
            pages = 1;
        }

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                VodPsBean bean = (VodPsBean) object;
                view.onMoviesLoaded(bean);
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
        // templateId is read from ServerUrls under BIMS_MOBILE_EPG_GROUPID, the same key that
        // CategoryPresenter uses.
        String templateId = ServerUrls.getUrl("BIMS_MOBILE_EPG_GROUPID");
        Map<String, String> params = new HashMap<String, String>();
        // id is sent unchanged as catgId, and each page holds at most 18 items.
        params.put("catgId", id);
        params.put("pageNo", String.valueOf(pages));
        params.put("pageSize", "18");
        params.put("templateId", templateId);
        ServerUrls.getInstance();
        params.put("abilityString", ServerUrls.getUrl("STBext"));

        // The call runs on the IO scheduler and the subscriber receives results on the Android
        // main thread.
        rx.Observable observable = RetrofitClient.getInstance().getVodApi().getMovieList(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        VodListRequest subscriber = new VodListRequest(service, IVodApi.COS.getMovieList, callback);
        observable.subscribe(subscriber);
    }
}
