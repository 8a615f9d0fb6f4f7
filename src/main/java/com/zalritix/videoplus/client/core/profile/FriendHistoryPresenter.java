package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.person.HistoryContract.HistoryContractCallback;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.FriendManager;

public final class FriendHistoryPresenter {
    HistoryContractCallback view;
    public FriendManager friendApi;
    public ApiCall recommendApi;

    /**
     * The view and the two API objects are created once per presenter.
     */
    public FriendHistoryPresenter(final HistoryContractCallback view) {
        this.view = view;
        this.friendApi = new FriendManager();
        this.recommendApi = new ApiCall();
    }

}
