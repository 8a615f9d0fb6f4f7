/*
 * Turns an order status reply into a payment outcome for the view of OrderStatusPresenter.
 */
package com.zalritix.videoplus.client.core.order2;

import com.zalritix.videoplus.client.core.bean.order.OrderStatusBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

    public final class OrderStatusPresenter$1 implements ResultCallback {
        public OrderStatusPresenter$1(OrderStatusPresenter var1) {
            presenter = var1;
        }

        @Override
        public final void onSuccess(Object obj) {
        	OrderStatusBean var2 = (OrderStatusBean)obj;
            // Payment counts as finished only for PAY-000, not the ORD-000 code the order
            // callbacks test. Any other code passes the server message to onFailure, just as
            // transport errors pass errMsg.
            if(var2.getResult().equals("PAY-000")) {
                this.presenter.view.onPayFinished();
            } else {
                this.presenter.view.onFailure(var2.getMessage());
            }

        }

        @Override
        public final void onError(String errMsg) {
            this.presenter.view.onFailure(errMsg);
        }

        final OrderStatusPresenter presenter;
    }
