/*
 * Turns the answers of history-list requests into calls on HistoryView. Loading and deleting each
 * have a nested callback that holds the presenter. Both callbacks check the error text for
 * "UnknownHostException" to tell a missing host apart from other failures. The presenter only
 * creates the public ApiCall loader and starts no request itself.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.person.HistoryBean;
import com.zalritix.videoplus.client.core.person.HistoryListContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class HistoryPresenter extends HistoryListContract {
    public ApiCall loader;
    HistoryView view;

    public HistoryPresenter(HistoryView historyView) {
        this.view = historyView;
        this.loader = new ApiCall();
    }

    public static final class HistoryLoadCallback implements ResultCallback {
        final HistoryPresenter presenter;

        public HistoryLoadCallback(HistoryPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            HistoryBean resultBean = (HistoryBean)result;
            presenter.view.onHistorySuccess(resultBean);
        }

        @Override
        public final void onError(String msg) {
            // A message containing UnknownHostException gives the generic request error; any other
            // text is passed on as the history failure reason.
            if (msg.contains("UnknownHostException")) {
                presenter.view.onRequestError();
            } else {
                presenter.view.onHistoryFailed(msg);
            }
        }
    }

    public static final class HistoryDeleteCallback implements ResultCallback {
        /**
         * The boxed id is unboxed in onSuccess, so a null id fails there with
         * NullPointerException.
         */
        final Integer id;
        final HistoryPresenter presenter;
        /**
         * List position handed back to the view, together with the id, on a successful delete.
         */
        final int position;

        public HistoryDeleteCallback(HistoryPresenter presenter, int position, Integer id) {
            this.presenter = presenter;
            this.position = position;
            this.id = id;
        }

        @Override
        public final void onSuccess(Object result) {
            HistoryBean resultBean = (HistoryBean)result;
            // Only code 0 removes the row. Any other code shows the delete error and keeps the row.
            if (resultBean.getCode() == 0) {
                presenter.view.onDeleteSuccess(position, id.intValue());
            } else {
                presenter.view.onDeleteFailed();
            }
        }

        @Override
        public final void onError(String msg) {
            // Same host check as the load callback; other errors end in the plain delete failure,
            // and the message is dropped.
            if (msg.contains("UnknownHostException")) {
                presenter.view.onRequestError();
            } else {
                presenter.view.onDeleteFailed();
            }
        }
    }
}
