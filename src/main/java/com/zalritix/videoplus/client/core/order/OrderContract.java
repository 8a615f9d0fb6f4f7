package com.zalritix.videoplus.client.core.order;

import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.order.OrderSessionBean;
import com.zalritix.videoplus.client.core.bean.pay.PhoneCreateResult;

/**
 * 订单
 */
public final class OrderContract {
    /**
     * Order callback: the order's details, the phone-bill order, the H5 cashier session, a paid
     * order, and the messages and failures along the way.
     */
    public interface OrderContractCallback {
        void onPrePay();
        void onOrderDetails(OrderDetailsBean data);
        void onPhoneOrderCreated(PhoneCreateResult data);
        void onSessionCreated(OrderSessionBean data);
        void onError(String mag);
        void showError(String msg);
        void showMessage(String msg);
        void onNetworkError();
        void onPaySuccess();
    }
}
