/*
 * Presenter for the collection list screen. It holds the view and an ApiCall, and two nested
 * callbacks turn the replies to load and delete requests into view calls.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.CollectionBean;
import com.zalritix.videoplus.client.core.person.CollectionContract;
import com.zalritix.videoplus.client.core.person.CollectionContract.CollectionContractCallback;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class CollectionPresenter extends CollectionContract {
    CollectionContractCallback view;
    public ApiCall collectionApi;

    public CollectionPresenter(final CollectionContractCallback view) {
        this.view = view;
        this.collectionApi = new ApiCall();
    }

    /**
     * Load callback. Only a code of 0 updates the view; any other code is dropped without telling
     * the view.
     */
    public static final class CollectionLoadCallback implements ResultCallback {
        final CollectionPresenter presenter;

        public CollectionLoadCallback(final CollectionPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(final Object result) {
            // The result must be a CollectionBean, or the cast throws.
            final CollectionBean collectionBean = (CollectionBean) result;
            if (collectionBean.getCode() == 0) {
                this.presenter.view.showCollections(collectionBean);
            }
        }

        @Override
        public final void onError(final String msg) {
            // Messages containing "UnknownHostException" call showLoading instead of showing the
            // text. Every other message goes to showError.
            if (msg.contains("UnknownHostException")) {
                this.presenter.view.showLoading();
            } else {
                this.presenter.view.showError(msg);
            }
        }
    }

    /**
     * Delete callback. It keeps the row position and item type from the request so that the view
     * can remove the right entry.
     */
    public static final class CollectionDeleteCallback implements ResultCallback {
        final CollectionPresenter presenter;
        /**
         * Index of the deleted row in the view's list, returned to onDeleteResult.
         */
        final int position;
        /**
         * This boxed type is unboxed in onSuccess, so it must not be null.
         */
        final Integer type;

        public CollectionDeleteCallback(final CollectionPresenter presenter, final int position, final Integer type) {
            this.presenter = presenter;
            this.position = position;
            this.type = type;
        }

        @Override
        public final void onSuccess(final Object result) {
            if (((BaseBean) result).getCode() == 0) {
                // The boxed type is unboxed here and must not be null. A non-zero code shows the
                // delete error and keeps the row.
                this.presenter.view.onDeleteResult(this.position, this.type.intValue());
            } else {
                this.presenter.view.showDeleteFailed();
            }
        }

        @Override
        public final void onError(final String msg) {
            // Only an "UnknownHostException" message counts as a network error; every other failure
            // becomes showDeleteFailed.
            if (msg.contains("UnknownHostException")) {
                this.presenter.view.showLoading();
            } else {
                this.presenter.view.showDeleteFailed();
            }
        }
    }
}
