package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.order.VipProductBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the VIP package list to its callback.
 */
public final class ActionLoader$5 extends ResultSubscriber<VipProductBean> {

    public ActionLoader$5(ActionLoader owner, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
