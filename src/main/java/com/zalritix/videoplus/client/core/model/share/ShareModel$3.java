package com.zalritix.videoplus.client.core.model.share;

import com.zalritix.videoplus.client.core.bean.home.ShareInviteBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IInviteApi;

/**
 * Hands the invite-award state, or the failure, to its callback.
 */
public final class ShareModel$3 extends ResultSubscriber<ShareInviteBean> {

    public ShareModel$3(ShareModel owner, ResultCallback<ShareInviteBean> callback) {
        super(IInviteApi.IA.getInviteAwardState, callback);
    }
}
