package com.zalritix.videoplus.client.core.presenter.chat;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.contract.chat.InviteContract;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.model.friend.FriendModel;

import java.util.List;

/**
 * Presenter of the invite and share screen: its callbacks hand the friend list, the upload and
 * the sent invite or share to the view.
 */
public final class InvitePresenter {
    public FriendModel model;
    final InviteContract.InviteView view;

    public InvitePresenter(InviteContract.InviteView view) {
        this.view = view;
        model = new FriendModel();
    }

    /** The friend list, or a failed load. */
    public static final class FriendListCallback implements ResultCallback {
        final InvitePresenter presenter;

        public FriendListCallback(InvitePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object data) {
            presenter.view.setFriends((List<FriendBean>) data);
        }

        @Override
        public final void onError(String error) {
            presenter.view.onLoadFailed();
        }
    }

    /** The server's answer to a sent invite or share: code 0 is success. */
    public static final class SendCallback implements ResultCallback {
        final InvitePresenter presenter;

        public SendCallback(InvitePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object data) {
            BaseBean bean = (BaseBean) data;
            if (bean.getCode() == 0) {
                presenter.view.onInviteSuccess();
            } else {
                presenter.view.onInviteFailed(bean.getMessage());
            }
        }

        @Override
        public final void onError(String error) {
            presenter.view.onInviteFailed(error);
        }
    }

    /** The address of the uploaded file to share. */
    public static final class UploadCallback implements ResultCallback {
        final InvitePresenter presenter;

        public UploadCallback(InvitePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object url) {
            presenter.view.onShareSuccess((String) url);
        }

        @Override
        public final void onError(String error) {
            presenter.view.onInviteFailed(error);
        }
    }
}
