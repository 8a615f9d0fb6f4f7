package com.zalritix.videoplus.client.core.friend.bims;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the BIMS outcome to the boot's callback.
 */
public final class BimsRequestHandler extends ResultSubscriber<JsonBaseResult> {

    public BimsRequestHandler(BimsLoader owner, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
