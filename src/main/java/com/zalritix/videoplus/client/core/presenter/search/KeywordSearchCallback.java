/*
 * Delivers keyword suggestions from a search response to the KeywordSearchPresenter's view.
 * Network errors go to onNetworkError and every other error to onKeywordsFailed.
 */
package com.zalritix.videoplus.client.core.presenter.search;

import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.List;

public final class KeywordSearchCallback implements ResultCallback {
    /** KeywordSearchPresenter. */
    private final KeywordSearchPresenter presenter;

    /**
     * @param presenter   KeywordSearchPresenter
     */
    public KeywordSearchCallback(KeywordSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object object) {
        // The cast is unchecked, so a list holding non-String elements fails only later, when an
        // element is read as a String.
        @SuppressWarnings("unchecked")
        List<String> list = (List<String>) object;
        presenter.view.onKeywordsLoaded(list);
    }

    @Override
    public void onError(String str) {
        if (NetworkUtils.isNetworkError(str)) {
            presenter.view.onNetworkError();
        } else {
            presenter.view.onKeywordsFailed();
        }
    }
}
