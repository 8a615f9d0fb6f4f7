package com.zalritix.videoplus.client.core.model.friend;

import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.person.FriendsBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.ISocialApi;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Holder type that the friend-list mapper and subscriber keep as their owner reference.
 */
public final class FriendModel {

    /**
     * Turns a friend-list answer into its friends (none gives an empty list). Any other code than
     * 0 fails the chain with the server's message.
     */
    public static final class ResponseMapper implements Func1<FriendsBean, List<FriendBean>> {
        final FriendModel model;

        public ResponseMapper(FriendModel model) {
            this.model = model;
        }

        @Override
        public List<FriendBean> call(FriendsBean bean) {
            if (bean.getCode() != 0) {
                throw new IllegalStateException("getFriendList code " + bean.getCode() + ": " + bean.getMessage());
            }
            return bean.getUsers() != null ? bean.getUsers() : new ArrayList<FriendBean>();
        }
    }

    /** Hands the friends, or the failure, to its callback. */
    public static final class FriendListSubscriber extends ResultSubscriber<List<FriendBean>> {

        public FriendListSubscriber(FriendModel model, ResultCallback callback) {
            super(ISocialApi.US.getFriendList, callback);
        }
    }
}
