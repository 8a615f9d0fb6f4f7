package com.zalritix.videoplus.client.core.contract.order;

import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;

/**
 * The order details screen: the order, a failed load (no network or another error), and the
 * content check behind "buy again".
 */
public interface OrderDetailsContract {

    interface OrderDetailsView {
        void showOrderDetails(OrderDetailsBean order);

        void showLoading();

        void showError();

        void onAuthenticResult(boolean isVip, AuthenticBean authenticBean);

        void onAuthenticFailure();
    }
}
