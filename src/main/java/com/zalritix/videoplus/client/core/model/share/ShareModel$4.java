package com.zalritix.videoplus.client.core.model.share;

import com.zalritix.videoplus.client.core.bean.home.ShareInviteBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IInviteApi;

/**
 * Hands the answer to an invite code sent, or the failure, to its callback.
 */
public final class ShareModel$4 extends ResultSubscriber<ShareInviteBean> {

    public ShareModel$4(ShareModel owner, ResultCallback<ShareInviteBean> callback) {
        super(IInviteApi.IA.sendInviteAward, callback);
    }
}
