package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.person.CollectionBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class CollectionPresenter$1 implements ResultCallback {
    final CollectionPresenter presenter;

    public CollectionPresenter$1(final CollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        final CollectionBean collectionBean = (CollectionBean) o;
        // A non-zero code is dropped with no view callback.
        if (collectionBean.getCode() == 0) {
            this.presenter.view.showCollections(collectionBean);
        }
    }

    @Override
    public final void onError(final String s) {
        // A network error is recognised here only by the "UnknownHostException" substring, not
        // through NetworkUtils.
        if (s.contains("UnknownHostException")) {
            this.presenter.view.showLoading();
        } else {
            this.presenter.view.showError(s);
        }
    }
}
