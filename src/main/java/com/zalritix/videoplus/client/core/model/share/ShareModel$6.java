package com.zalritix.videoplus.client.core.model.share;

import com.zalritix.videoplus.client.core.bean.play.ShareBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands a programme's share link, or the failure, to its callback.
 */
public final class ShareModel$6 extends ResultSubscriber<ShareBean> {

    public ShareModel$6(ShareModel owner, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
