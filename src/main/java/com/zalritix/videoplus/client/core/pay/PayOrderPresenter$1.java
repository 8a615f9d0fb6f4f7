/*
 * Handles the result of an order-details request for PayOrderPresenter. A successful result is
 * cast to OrderDetailsBean and passed to the presenter's view, and an error string is sent either
 * to the network-error path or to the general error path.
 */
package com.zalritix.videoplus.client.core.pay;

import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class PayOrderPresenter$1 implements ResultCallback {
    final PayOrderPresenter presenter;

    public PayOrderPresenter$1(final PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        final OrderDetailsBean data = (OrderDetailsBean) o;
        this.presenter.view.onOrderDetails(data);
    }

    @Override
    public final void onError(final String s) {
        // NetworkUtils decides from the message text alone whether this was a connectivity
        // failure.
        if (NetworkUtils.isNetworkError(s)) {
            this.presenter.view.onNetworkError();
        } else {
            this.presenter.view.onError(s);
        }
    }
}
