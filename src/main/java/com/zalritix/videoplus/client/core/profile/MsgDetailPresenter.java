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
     * Shows the detail of one message; every non-network problem ends in showDetailError.
     */
    public static final class MsgDetailLoadCallback implements ResultCallback {
        final MsgDetailPresenter presenter;

        public MsgDetailLoadCallback(MsgDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            MsgDetailBean resultBean = (MsgDetailBean)result;
            // The detail is shown only for a non-null bean whose result code is "000". A null bean
            // or any other code shows the detail error.
            if (resultBean != null && resultBean.getResultCode().equals("000")) {
                presenter.view.showDetail(resultBean);
            } else {
                presenter.view.showDetailError();
            }
        }

        @Override
        public final void onFailure(String msg) {
            if (NetworkUtils.isNetworkError(msg)) {
                presenter.view.showNetworkError();
            } else {
                presenter.view.showDetailError();
            }
        }
    }

    /**
     * Listener for an action on a message. onDone reports completion, and every string passed to
     * onResult is shown as an error.
     */
    public static final class MsgActionCallback implements ActionUtils.ActionListener {
        final MsgDetailPresenter  presenter;

        public MsgActionCallback(MsgDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onDone() {
            presenter.view.showDone();
        }

        @Override
        public final void onResult(String result) {
            presenter.view.showError(result);
        }
    }
}
