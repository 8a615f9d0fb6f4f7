/*
 * Turns a favourites response into a list of tag names for the FavoritePresenter's view, keeping
 * the order in which the bean returns the tags.
 */
package com.zalritix.videoplus.client.core.presenter.watchlist;

import com.zalritix.videoplus.client.core.bean.watchlist.FavoritePice;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteQueryCallback implements ResultCallback {
    /** FavoritePresenter. */
    private final FavoritePresenter presenter;

    /** @param presenter FavoritePresenter */
    public FavoriteQueryCallback(final FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object object) {
        FavoritePice bean = (FavoritePice) object;
        List<String> list = new ArrayList<>();
        // getTags must be non-null. An empty tag list still calls showFavoriteTags, with an empty
        // list.
        for (FavoritePice.TagsBean b : bean.getTags()) {
            list.add(b.getName());
        }
        presenter.view.showFavoriteTags(list);
    }

    @Override
    public void onError(final String str) {
        // Both branches call showLoading, so network errors and other errors reach the view the
        // same way.
        if (NetworkUtils.isNetworkError(str)) {
            presenter.view.showLoading();
        } else {
            presenter.view.showLoading();
        }
    }
}
