package com.zalritix.videoplus.client.core.presenter.chat;

import com.zalritix.videoplus.client.core.bean.chat.OnlineNumBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

/**
 * Hands the room's online count to the square chat: code 0 gives the count, anything else the
 * server's message as an error.
 */
public final class OnlineNumListener implements ResultCallback {
    final ChatPresenter presenter;

    public OnlineNumListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        OnlineNumBean bean = (OnlineNumBean) data;
        if (bean.getCode() == 0) {
            presenter.view.onOnlineNumChanged(bean.getCnt());
        } else {
            presenter.view.onError(bean.getMessage());
        }
    }

    @Override
    public final void onError(String error) {
        presenter.view.onError(error);
    }
}
