package com.zalritix.videoplus.client.core.presenter.watchlist;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

/**
 * Reports whether adding an interest succeeded.
 */
public final class AddInterestCallback implements ResultCallback {
    /** FavoritePresenter. */
    private final FavoritePresenter presenter;

    /**
     * @param presenter FavoritePresenter */
    public AddInterestCallback(final FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final Object object) {
        BaseBean bean = (BaseBean) object;
        // A response that arrives still counts as a failure unless its code is 0. Both that case
        // and non-network errors call onSaveFailed.
        if (bean.getCode() == 0) {
            presenter.view.navigateToMain();
        } else {
            bean.getMessage();
            presenter.view.onSaveFailed();
        }
    }

    @Override
    public void onError(final String str) {
        if (NetworkUtils.isNetworkError(str)) {
            presenter.view.showSaveError();
        } else {
            presenter.view.onSaveFailed();
        }
    }

}
