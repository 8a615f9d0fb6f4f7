/*
 * Declares two friend callbacks: ListView2 shows a loaded friend list, an empty list, search or
 * load failures, and adapter refreshes, while FriendCallback reports an operation's success, a
 * message, or a network error.
 */
package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.person.FriendBean;

import java.util.List;

public final class FriendContract {

    public interface ListView2 {

        void showFriendList(List<FriendBean> result);

        void notifyAdapterChanged();

        void showSearchError(String msg);

        void showLoadFailed();

        /**
         * showEmptyFriends is a separate signal, apart from showFriendList with a list.
         */
        void showEmptyFriends();

    }

    public interface FriendCallback {

        void onOperationSuccess();

        void showMessage(String msg);

        void onNetworkError();
    }
}
