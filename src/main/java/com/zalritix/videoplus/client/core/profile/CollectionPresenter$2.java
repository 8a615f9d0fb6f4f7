package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class CollectionPresenter$2 implements ResultCallback {
    final CollectionPresenter presenter;
    final int id;
    final Integer position;

    public CollectionPresenter$2(final CollectionPresenter presenter, final int id, final Integer position) {
        this.presenter = presenter;
        this.id = id;
        this.position = position;
    }

    @Override
    public final void onSuccess(final Object o) {
        if (((BaseBean) o).getCode() == 0) {
            // The boxed position is unboxed here and must not be null. A non-zero code shows the
            // delete error and keeps the row.
            this.presenter.view.onDeleteResult(this.id, this.position.intValue());
        } else {
            this.presenter.view.showDeleteFailed();
        }
    }

    @Override
    public final void onError(final String s) {
        // Only an "UnknownHostException" message counts as a network error; every other failure
        // becomes onRemoveFailed.
        if (s.contains("UnknownHostException")) {
            this.presenter.view.showLoading();
        } else {
            this.presenter.view.showDeleteFailed();
        }
    }
}
