/*
 * Reports a recommended watch-list response to the WatchListRecommendPresenter's view. A non-empty
 * result list goes to onRecommendLoaded, and both an empty list and non-network errors go to
 * onEmpty.
 */
package com.zalritix.videoplus.client.core.presenter.watchlist;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListRecommendBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class WatchListRecommendCallback implements ResultCallback {
    /** WatchListRecommendPresenter. */
    private final WatchListRecommendPresenter presenter;

    /** @param presenter WatchListRecommendPresenter */
    public WatchListRecommendCallback(final WatchListRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object object) {
        WatchListRecommendBean bean = (WatchListRecommendBean) object;
        // The result list must be non-null. With zero entries the bean is not passed to the view
        // at all.
        if (bean.getResultList().size() == 0) {
            presenter.view.onEmpty();
        } else {
            presenter.view.onRecommendLoaded(bean);
        }
    }

    @Override
    public void onError(final String str) {
        if (NetworkUtils.isNetworkError(str)) {
            presenter.view.onNetworkError();
        } else {
            presenter.view.onEmpty();
        }
    }
}
