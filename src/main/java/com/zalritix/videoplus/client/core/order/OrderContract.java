package com.zalritix.videoplus.client.core.order;

import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.order.OrderSessionBean;
import com.zalritix.videoplus.client.core.bean.pay.PhoneCreateResult;

/**
 * 订单
 */
public final class OrderContract {
    /**
     * Order callback. The three onSuccess overloads are chosen at compile time by the argument's
     * static type.
     */
    public interface OrderContractCallback {
        void onStart();
        void onSuccess(OrderDetailsBean data);
        void onSuccess(PhoneCreateResult data);
        void onSuccess(OrderSessionBean data);
        void onError(String mag);
        void onFailure(String msg);
        void onWarning(String msg);
        void onRetry();
        void onFinish();
    }
}
