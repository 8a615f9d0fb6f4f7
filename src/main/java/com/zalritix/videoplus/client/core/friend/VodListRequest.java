package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.vod.VodPsBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands a page of a category's programme sets to the callback.
 */
public final class VodListRequest extends ResultSubscriber<VodPsBean> {

    public VodListRequest(ApiRequestHandler handler, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
