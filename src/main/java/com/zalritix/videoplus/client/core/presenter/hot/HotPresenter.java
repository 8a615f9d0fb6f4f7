package com.zalritix.videoplus.client.core.presenter.hot;

import com.zalritix.videoplus.client.core.contract.hot.HotContract;
import com.zalritix.videoplus.client.core.friend.AdModel;

/**
 * Holds the hot list screen; the screen sends the request, and HotListCallback hands the answer to
 * it.
 */
public final class HotPresenter {
    final HotContract.View view;
    public final AdModel model = new AdModel();

    public HotPresenter(HotContract.View view) {
        this.view = view;
    }
}
