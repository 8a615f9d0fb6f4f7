package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.person.FeedbackContract.FriendCallback;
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

}
