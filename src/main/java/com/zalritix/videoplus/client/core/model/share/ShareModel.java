package com.zalritix.videoplus.client.core.model.share;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.home.ShareHotBean;
import com.zalritix.videoplus.client.core.bean.home.ShareInviteBean;
import com.zalritix.videoplus.client.core.bean.play.ShareBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IInviteApi;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

import rx.functions.Func1;

/**
 * Holder type that the share mappers and subscribers keep as their owner reference.
 */
public final class ShareModel {

    /** Turns a hot video's share answer into its data; any other code than 0 fails the chain. */
    public static final class ShareDataMapper implements Func1<JsonBaseResult<ShareHotBean>, ShareHotBean> {
        final ShareModel model;

        public ShareDataMapper(ShareModel model) {
            this.model = model;
        }

        @Override
        public ShareHotBean call(JsonBaseResult<ShareHotBean> result) {
            if (result.getCode() != 0 || result.getData() == null) {
                throw new IllegalStateException("getShareData code " + result.getCode() + ": " + result.getMessage());
            }
            return result.getData();
        }
    }

    /** Hands a hot video's share data, or the failure, to its callback. */
    public static final class ShareDataObserver extends ResultSubscriber<ShareHotBean> {

        public ShareDataObserver(ShareModel model, RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    /** Hands a local file's share link, or the failure, to its callback. */
    public static final class LocalShareObserver extends ResultSubscriber<ShareBean> {

        public LocalShareObserver(ShareModel model, RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    /**
     * Hands the invite-award state, or the failure, to its callback.
     */
    public static final class InviteStateObserver extends ResultSubscriber<ShareInviteBean> {

        public InviteStateObserver(ShareModel owner, ResultCallback<ShareInviteBean> callback) {
            super(IInviteApi.IA.getInviteAwardState, callback);
        }
    }

    /**
     * Hands the answer to an invite code sent, or the failure, to its callback.
     */
    public static final class InviteCodeObserver extends ResultSubscriber<ShareInviteBean> {

        public InviteCodeObserver(ShareModel owner, ResultCallback<ShareInviteBean> callback) {
            super(IInviteApi.IA.sendInviteAward, callback);
        }
    }

    /**
     * Hands a programme's share link, or the failure, to its callback.
     */
    public static final class ShareLinkObserver extends ResultSubscriber<ShareBean> {

        public ShareLinkObserver(ShareModel owner, RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }
}
