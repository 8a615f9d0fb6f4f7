/*
 * Turns a hot-word response into a list of words for the HotWordPresenter's view by splitting the
 * bean's comma-separated word string. Errors go to onNetworkError or onLoadFailed.
 */
package com.zalritix.videoplus.client.core.presenter.search;

import android.text.TextUtils;

import com.zalritix.videoplus.client.core.bean.vod.HotWordBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HotWordCallback implements ResultCallback {
    /** HotWordPresenter. */
    private final HotWordPresenter presenter;

    /**
     * @param presenter   HotWordPresenter
     */
    public HotWordCallback(final HotWordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object object) {
        HotWordBean bean = (HotWordBean) object;
        List<String> itemsObj;
        // A null or empty word string gives an empty list. Otherwise "a,b,c" becomes [a, b, c],
        // and split drops trailing empty pieces, so "a,b," gives [a, b].
        if (!TextUtils.isEmpty(bean.getWord())) {
            itemsObj = Arrays.asList(bean.getWord().split(","));
        } else {
            itemsObj = new ArrayList<String>(0);
        }
        presenter.view.onHotWordsLoaded(itemsObj);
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
