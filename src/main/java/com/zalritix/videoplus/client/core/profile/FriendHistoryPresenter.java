package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.person.HistoryContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.FriendManager;

public final class FriendHistoryPresenter {
    HistoryContract.View view;
    public FriendManager friendManager;
    public ApiCall apiCall;

    /**
     * The view and the two API objects are created once per presenter.
     */
    public FriendHistoryPresenter(final HistoryContract.View view) {
        this.view = view;
        this.friendManager = new FriendManager();
        this.apiCall = new ApiCall();
    }

    public static class FriendInfoCallback extends FriendHistoryPresenter$1 {
        public FriendInfoCallback(FriendHistoryPresenter presenter) {
            super(presenter);
        }
    }

    public static class DeleteFriendCallback extends FriendHistoryPresenter$2 {
        public DeleteFriendCallback(FriendHistoryPresenter presenter) {
            super(presenter);
        }
    }

    public static class AuthorTypeCallback extends FriendHistoryPresenter$3 {
        public AuthorTypeCallback(FriendHistoryPresenter presenter) {
            super(presenter);
        }
    }

}
