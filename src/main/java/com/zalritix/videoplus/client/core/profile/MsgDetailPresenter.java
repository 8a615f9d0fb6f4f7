/*
 * Maps the results of a message detail request, and of a download from a message, onto
 * MsgDetailView. The presenter stores the view and an Android Context. Its two nested listeners
 * each hold the presenter so they can call that view. A detail counts as loaded only when the bean
 * is present and its result code is "000".
 */
package com.zalritix.videoplus.client.core.profile;

import android.content.Context;

import com.zalritix.videoplus.client.core.bean.person.MsgDetailBean;
import com.zalritix.videoplus.client.core.person.MsgDetailContract;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.ActionUtils;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class MsgDetailPresenter {
    private Context context;
    MsgDetailContract.MsgDetailView view;

    public MsgDetailPresenter(MsgDetailContract.MsgDetailView msgDetailView, Context context) {
        this.view = msgDetailView;
        this.context = context;
    }

    /**
     * Shows the detail of one message; every non-network problem ends in showError.
     */
    public static final class MsgDetailLoadCallback implements ResultCallback {
        final MsgDetailPresenter presenter;

        public MsgDetailLoadCallback(MsgDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            MsgDetailBean resultBean = (MsgDetailBean)result;
            // The null check comes first, so a missing bean reaches showError instead of throwing;
            // any code other than "000", including null, also shows the error.
            if (resultBean != null && "000".equals(resultBean.getResultCode())) {
                presenter.view.onDetailLoaded(resultBean);
            } else {
                presenter.view.showError();
            }
        }

        @Override
        public final void onError(String msg) {
            // A network error goes to showLoading, and the message text itself is never passed to
            // the view.
            if (NetworkUtils.isNetworkError(msg)) {
                presenter.view.showLoading();
            } else {
                presenter.view.showError();
            }
        }
    }

    /**
     * Listener for a download from a message: onResult gives the saved path, onDone a download
     * that failed.
     */
    public static final class MsgActionCallback implements ActionUtils.ActionListener {
        final MsgDetailPresenter  presenter;

        public MsgActionCallback(MsgDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onDone() {
            presenter.view.onDownloadFailed();
        }

        @Override
        public final void onResult(String result) {
            // The path string is handed to the view unchanged.
            presenter.view.onDownloadSuccess(result);
        }
    }
}
