/*
 * Passes a search result bean to the view held by a HotWordPresenter, so that one presenter serves
 * both hot words and search results. Network errors go to onNetworkError and all others to
 * onLoadFailed.
 */
package com.zalritix.videoplus.client.core.presenter.search;

import com.zalritix.videoplus.client.core.bean.vod.SearchResultBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class SearchResultCallback implements ResultCallback {
    /** HotWordPresenter. */
    private final HotWordPresenter presenter;

    /**
     * @param presenter   HotWordPresenter
     */
    public SearchResultCallback(final HotWordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object object) {
        // The payload must be a SearchResultBean, because any other type throws ClassCastException
        // here.
        SearchResultBean bean = (SearchResultBean) object;
        presenter.view.onSearchResult(bean);
    }

    @Override
    public void onError(final String str) {
        if (NetworkUtils.isNetworkError(str)) {
            presenter.view.onNetworkError();
        } else {
            presenter.view.onLoadFailed();
        }
    }
}
