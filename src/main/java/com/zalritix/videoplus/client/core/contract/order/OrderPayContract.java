package com.zalritix.videoplus.client.core.contract.order;

/**
 * Creating an order: the new order's sequence id and merchant code, or the reason it failed; a
 * refused pay info request.
 */
public interface OrderPayContract {

    interface OrderPayView {
        void onOrderCreated(String sequenceId, String merchantCode);

        void showError(String message);

        void showPayError(String message);
    }
}
