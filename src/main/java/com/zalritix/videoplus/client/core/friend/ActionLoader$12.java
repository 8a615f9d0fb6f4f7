package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.order.VideoTicketResultBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands a page of the user's video coupons to its callback.
 */
public final class ActionLoader$12 extends ResultSubscriber<VideoTicketResultBean> {

    public ActionLoader$12(ActionLoader owner, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
