package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.vod.VodBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

import java.util.List;

/**
 * Hands the VOD categories to the callback.
 */
public final class CategoryRequest extends ResultSubscriber<List<VodBean>> {

    public CategoryRequest(ApiRequestHandler handler, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
