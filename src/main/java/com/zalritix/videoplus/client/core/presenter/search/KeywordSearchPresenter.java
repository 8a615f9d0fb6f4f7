/*
 * Pairs a keyword search view with a new SearchApiHelper. KeywordSearchCallback uses the
 * package-private view field to deliver results.
 */
package com.zalritix.videoplus.client.core.presenter.search;

import com.zalritix.videoplus.client.core.vod.FilterSortContract;
import com.zalritix.videoplus.client.core.friend.SearchApiHelper;

public final class KeywordSearchPresenter {
    FilterSortContract.KeywordSearchView view;
    public SearchApiHelper service;

    /**
     * @param v KeywordSearchView
     */
    public KeywordSearchPresenter(final FilterSortContract.KeywordSearchView v) {
        this.view = v;
        service = new SearchApiHelper();
    }
}
