/*
 * Holds the hot-word view and a SearchApiHelper. The view field is package-private so that
 * HotWordCallback and SearchResultCallback in this package can report results to it.
 */
package com.zalritix.videoplus.client.core.presenter.search;

import com.zalritix.videoplus.client.core.vod.SearchContract;
import com.zalritix.videoplus.client.core.friend.SearchApiHelper;

public final class HotWordPresenter {
    /** SearchContract.HotWordView. */
    SearchContract.HotWordView view;
    /** SearchApiHelper. */
    public SearchApiHelper service;

    /**
     * @param v HotWordView
     */
    public HotWordPresenter(final SearchContract.HotWordView v) {
        this.view = v;
        this.service = new SearchApiHelper();
    }
}
