package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.order.OrderListBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands a page of the user's orders to its callback.
 */
public final class ActionLoader$6 extends ResultSubscriber<OrderListBean> {

    public ActionLoader$6(ActionLoader owner, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
