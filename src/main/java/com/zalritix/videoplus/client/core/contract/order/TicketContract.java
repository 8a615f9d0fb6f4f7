package com.zalritix.videoplus.client.core.contract.order;

import com.zalritix.videoplus.client.core.bean.order.VideoTicketResultBean;

/**
 * The coupon list: the screen shows a page of coupons, a server message or a failed load; the
 * presenter loads one page of the coupons in a state.
 */
public interface TicketContract {

    interface TicketView {
        void showTickets(VideoTicketResultBean result);

        void showError(String error);

        void showLoadFailed();
    }

    interface TicketPresenterContract {
        void loadVideoTickets(String state, int page);
    }
}
