/*
 * Routes the results of loading and deleting friend lists to FriendContract.ListView2. The
 * presenter holds a FriendManager for the list and an ApiCall for details, both public and created
 * with it. Two nested callbacks keep the presenter so they can reach the view. On load, errors are
 * split three ways: the exact text "NoData", a network error as judged by NetworkUtils, or
 * anything else.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.person.FriendContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.List;

public final class ListPresenter {
    FriendContract.ListView2 view;
    public FriendManager listLoader = new FriendManager();
    public ApiCall detailLoader = new ApiCall();

    public ListPresenter(FriendContract.ListView2 listView) {

        this.view = listView;
    }

    public static final class ListLoadCallback implements ResultCallback{

        final ListPresenter presenter;

        public ListLoadCallback(ListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            // The raw List is passed through unchecked, and its element types are not inspected.
            List resultBean = (List)result;
            presenter.view.showFriendList(resultBean);
        }

        @Override
        public final void onError(String msg) {
            // "NoData" is checked before the network test, so an empty result shows the empty
            // state and not a load failure.
            if ("NoData".equals(msg)) {
                presenter.view.showEmptyFriends();
            } else if (NetworkUtils.isNetworkError(msg)) {
                presenter.view.showLoadFailed();
            } else {
                presenter.view.showSearchError(msg);
            }
        }
    }

    public static final class ListDeleteCallback implements ResultCallback {

        final ListPresenter presenter;

        public ListDeleteCallback(ListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object result) {
            // The success payload is ignored; the view only refreshes its adapter.
            presenter.view.notifyAdapterChanged();
        }

        @Override
        public final void onError(String msg) {
            // Deletes have no empty case; only network errors and other errors are told apart.
            if (NetworkUtils.isNetworkError(msg)) {
                presenter.view.showLoadFailed();
            } else {
                presenter.view.showSearchError(msg);
            }
        }
    }
}
