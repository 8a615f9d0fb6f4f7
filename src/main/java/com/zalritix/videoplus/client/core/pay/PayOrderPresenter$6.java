/*
 * Handles the result of creating an order session for PayOrderPresenter. A "PAY-000" reply hands
 * the session bean to the view, and any other reply shows the bean's detail message.
 */
package com.zalritix.videoplus.client.core.pay;

import com.zalritix.videoplus.client.core.bean.order.OrderSessionBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

public final class PayOrderPresenter$6 implements ResultCallback {
    final PayOrderPresenter presenter;

    public PayOrderPresenter$6(final PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        // There is no null check, so a null bean or a null result code throws here.
        final OrderSessionBean orderSessionBean = (OrderSessionBean) o;
        if (orderSessionBean.getResult().equals("PAY-000")) {
            this.presenter.view.onSessionCreated(orderSessionBean);
        } else {
            this.presenter.view.showError(orderSessionBean.getDetailMessage());
        }
    }

    @Override
    public final void onError(final String s) {
        // The incoming error string is ignored, and every transport failure shows the same fixed
        // message.
        this.presenter.view.showError("\u63a5\u53e3\u8bbf\u95ee\u5931\u8d25!!");
    }
}
