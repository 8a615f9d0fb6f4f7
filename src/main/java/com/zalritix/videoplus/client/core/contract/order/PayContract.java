package com.zalritix.videoplus.client.core.contract.order;

/**
 * The pay server's state of an order: paid, or the reason it is not.
 */
public interface PayContract {

    interface OrderStatusView {
        void onPayFinished();

        void onFailure(String message);
    }
}
