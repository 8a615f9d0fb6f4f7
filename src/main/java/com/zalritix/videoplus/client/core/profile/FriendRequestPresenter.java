/*
 * Presenter for friend requests. It adds or deletes friends through FriendManager and tells the
 * view about success or shows a message through the nested callbacks.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.person.FriendContract.FriendCallback;
import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

public final class FriendRequestPresenter {
    FriendCallback view;
    public FriendManager friendApi;

    public FriendRequestPresenter(final FriendCallback view) {
        this.view = view;
        this.friendApi = new FriendManager();
    }

    /**
     * The reply is handled by AddFriendCallback, which also reloads the friend list on success.
     */
    public final void addFriend(RecFriendBean bean) {
        friendApi.addFriend2(new AddFriendCallback(this), bean);
    }

    /**
     * uid selects the friend to remove and is passed unchanged to FriendManager.
     */
    public final void deleteFriend(String uid) {
        friendApi.deleteFriend(new DeleteFriendCallback(this), uid);
    }

    public static final class AddFriendCallback implements ResultCallback {
        final FriendRequestPresenter presenter;

        public AddFriendCallback(final FriendRequestPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(final Object result) {
            BaseBean baseBean = (BaseBean) result;
            if (baseBean.getCode() == 0) {
                // The friend list is reloaded with empty handlers, so its result and any error are
                // discarded. onOperationSuccess follows at once, without waiting for the reload.
                this.presenter.friendApi.loadFriends(new ResultCallback() {
                    @Override
                    public final void onSuccess(final Object result) {
                    }

                    @Override
                    public final void onError(final String msg) {
                    }
                });
                this.presenter.view.onOperationSuccess();
            } else {
                this.presenter.view.showMessage(baseBean.getMessage());
            }
        }

        @Override
        public final void onError(final String msg) {
            // Network errors call onNetworkError; any other text is shown as a message.
            if (NetworkUtils.isNetworkError(msg)) {
                this.presenter.view.onNetworkError();
            } else {
                this.presenter.view.showMessage(msg);
            }
        }
    }

    /**
     * Delete callback. A code of 0 calls onOperationSuccess, and any other code shows the server's
     * message.
     */
    public static final class DeleteFriendCallback implements ResultCallback {
        final FriendRequestPresenter presenter;

        public DeleteFriendCallback(final FriendRequestPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(final Object result) {
            final BaseBean baseBean = (BaseBean) result;
            if (baseBean.getCode() == 0) {
                baseBean.getMessage();
                this.presenter.view.onOperationSuccess();
            } else {
                this.presenter.view.showMessage(baseBean.getMessage());
            }
        }

        @Override
        public final void onError(final String msg) {
            // Transport errors ignore their message and always show the same fixed text.
            this.presenter.view.showMessage("\u5220\u9664\u597d\u53cb\u5931\u8d25");
        }
    }
}
