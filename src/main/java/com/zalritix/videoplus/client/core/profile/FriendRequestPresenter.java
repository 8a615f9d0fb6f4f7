package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.person.FriendContract.FriendCallback;
import com.zalritix.videoplus.client.core.friend.FriendManager;

public final class FriendRequestPresenter {
    FriendCallback view;
    public FriendManager friendApi;

    /**
     * This presenter's friendApi is used again by its callbacks to reload friends.
     */
    public FriendRequestPresenter(final FriendCallback view) {
        this.view = view;
        this.friendApi = new FriendManager();
    }

    public final void addFriend(RecFriendBean bean) {
        friendApi.addFriend2(new FriendRequestPresenter$1(this), bean);
    }

    public final void deleteFriend(String uid) {
        friendApi.deleteFriend(new FriendRequestPresenter$2(this), uid);
    }

}
