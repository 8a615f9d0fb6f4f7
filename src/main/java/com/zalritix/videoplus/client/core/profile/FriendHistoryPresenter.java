/*
 * Presenter for a friend's detail screen. It holds the view, a FriendManager and an ApiCall, and
 * three nested callbacks turn server replies into view calls. The behavior callback trims the
 * friend's history and collection lists for display, and the other two report a friend deletion
 * and an author-type change.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.FriendBehaviorResult;
import com.zalritix.videoplus.client.core.bean.person.HistoryBean;
import com.zalritix.videoplus.client.core.person.HistoryContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FriendHistoryPresenter {
    HistoryContract.View view;
    public FriendManager friendManager;
    public ApiCall apiCall;

    public FriendHistoryPresenter(final HistoryContract.View view) {
        this.view = view;
        this.friendManager = new FriendManager();
        this.apiCall = new ApiCall();
    }

    /**
     * Callback for a friend's behavior data. It builds a map with the keys "history" and
     * "collection", each holding at most three items, and passes it to onHistoryLoaded.
     */
    public static class FriendInfoCallback implements ResultCallback {
        final FriendHistoryPresenter presenter;

        public FriendInfoCallback(final FriendHistoryPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(final Object result) {
            // getHistory() and getCollection() must both be HistoryBean instances with non-null
            // data lists, or the casts and calls throw.
            final FriendBehaviorResult friendBehaviorResult = (FriendBehaviorResult) result;
            final Map<String, List<HistoryBean.DataBean>> map = new HashMap<>();
            final List<HistoryBean.DataBean> historyList = new ArrayList<>();
            final List<HistoryBean.DataBean> collectionList = new ArrayList<>();
            // keep at most the first three entries of each list
            if (((HistoryBean) friendBehaviorResult.getHistory()).getData().size() > 3) {
                for (int i = 0; i < 3; ++i) {
                    historyList.add(((HistoryBean) friendBehaviorResult.getHistory()).getData().get(i));
                }
            } else {
                historyList.addAll(((HistoryBean) friendBehaviorResult.getHistory()).getData());
            }
            // Same three-item limit for collections: 7 items keeps 0 to 2, and 0 to 3 items are
            // copied whole.
            if (!((HistoryBean) friendBehaviorResult.getCollection()).getData().isEmpty() && ((HistoryBean) friendBehaviorResult.getCollection()).getData().size() > 3) {
                for (int j = 0; j < 3; ++j) {
                    collectionList.add(((HistoryBean) friendBehaviorResult.getCollection()).getData().get(j));
                }
            } else {
                collectionList.addAll(((HistoryBean) friendBehaviorResult.getCollection()).getData());
            }
            // The view reads the lists by these exact keys.
            map.put("history", historyList);
            map.put("collection", collectionList);
            this.presenter.view.onHistoryLoaded(map);
        }

        @Override
        public final void onError(final String msg) {
            // The error text is shown to the user unchanged.
            this.presenter.view.showToast(msg);
        }
    }

    /**
     * Callback for deleting a friend. A code of 0 calls onFriendDeleted, and any other code shows
     * the server's message as a toast.
     */
    public static class DeleteFriendCallback implements ResultCallback {
        final FriendHistoryPresenter presenter;

        public DeleteFriendCallback(final FriendHistoryPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(final Object result) {
            final BaseBean baseBean = (BaseBean) result;
            if (baseBean.getCode() == 0) {
                baseBean.getMessage();
                this.presenter.view.onFriendDeleted();
            } else {
                this.presenter.view.showToast(baseBean.getMessage());
            }
        }

        @Override
        public final void onError(final String msg) {
            // Transport errors ignore their message and show a fixed text.
            this.presenter.view.showToast("\u5220\u9664\u597d\u53cb\u5931\u8d25");
        }
    }

    /**
     * Callback for changing the author type. A code of 0 calls onAuthorTypeUpdated. Otherwise the
     * server message is shown, and it must be non-null because toString is called on it.
     */
    public static class AuthorTypeCallback implements ResultCallback {
        final FriendHistoryPresenter presenter;

        public AuthorTypeCallback(final FriendHistoryPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(final Object result) {
            final BaseBean baseBean = (BaseBean) result;
            if (baseBean.getCode() == 0) {
                baseBean.getMessage();
                this.presenter.view.onAuthorTypeUpdated();
                return;
            }
            this.presenter.view.showToast(baseBean.getMessage().toString());
        }

        @Override
        public final void onError(final String msg) {
            // Transport errors show their raw message.
            this.presenter.view.showToast(msg);
        }
    }

}
