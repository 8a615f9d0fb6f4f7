/*
 * Presenter for the person or friend screen. It loads recommended friends, adds a recommended
 * friend, and turns sync, invite and search results into view calls. Network errors call
 * showLoadFailed, and other failures show their text through showSearchFailed.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.bean.person.RegisterUserBean;
import com.zalritix.videoplus.client.core.person.PersonContract.PersonContractCallback;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.model.SocialModel;
import com.zalritix.videoplus.client.core.model.UserCenterModel;
import com.zalritix.videoplus.client.core.retrofit.ISocialApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class FriendPresenter {
    PersonContractCallback view;
    /**
     * Used for adding friends and as the owner of the subscriber that merges recommendation
     * results.
     */
    public FriendManager friendApi;
    public ApiCall recommendApi;
    /**
     * socialModel and userCenterModel are created on field initialization, before the constructor
     * body runs.
     */
    public SocialModel socialModel = new SocialModel();
    public UserCenterModel userCenterModel = new UserCenterModel();

    /**
     * After a successful sync this reloads the recommendation menu, so the view receives the list
     * through loadRecMenu's callback.
     */
    public static class FriendSyncCallback implements ResultCallback {
        final FriendPresenter presenter;

        public FriendSyncCallback(final FriendPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(final Object result) {
            this.presenter.loadRecMenu();
        }

        @Override
        public final void onError(final String msg) {
            if (NetworkUtils.isNetworkError(msg)) {
                this.presenter.view.showLoadFailed();
            } else {
                this.presenter.view.showSearchFailed(msg);
            }
        }
    }

    /**
     * The invite result itself is ignored. Success only triggers the view's add-friend tracking.
     */
    public static class InviteCallback implements ResultCallback {
        final FriendPresenter presenter;

        public InviteCallback(final FriendPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(final Object result) {
            this.presenter.view.trackAddFriend();
        }

        @Override
        public final void onError(final String msg) {
            if (NetworkUtils.isNetworkError(msg)) {
                this.presenter.view.showLoadFailed();
            } else {
                this.presenter.view.showSearchFailed(msg);
            }
        }
    }

    /**
     * Search success must deliver a RegisterUserBean.UserInfoBean, which opens that user's detail
     * page.
     */
    public static class SearchCallback implements ResultCallback {
        final FriendPresenter presenter;

        public SearchCallback(final FriendPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(final Object result) {
            final RegisterUserBean.UserInfoBean userInfo = (RegisterUserBean.UserInfoBean) result;
            this.presenter.view.openFriendDetail(userInfo);
        }

        @Override
        public final void onError(final String msg) {
            if (NetworkUtils.isNetworkError(msg)) {
                this.presenter.view.showLoadFailed();
            } else {
                this.presenter.view.showSearchFailed(msg);
            }
        }
    }

    public FriendPresenter(final PersonContractCallback view) {
        this.view = view;
        this.friendApi = new FriendManager();
        this.recommendApi = new ApiCall();
    }

    /**
     * Loads the recommendation menu for the current uid. FriendManager.RecFriendMergeSubscriber is built with the
     * getRecMenu key and the callback, and receives the observable's results.
     */
    public final void loadRecMenu() {
        FriendManager friendManager = this.friendApi;
        // This callback hands the raw list to showRecommendFriends, and any error goes to
        // showSearchFailed without the network check the other callbacks use.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                List content = (List) o;
                view.showRecommendFriends(content);
            }

            @Override
            public void onError(String e) {
                view.showSearchFailed(e);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("uid", FriendManager.getUid());
        // The request runs on the IO scheduler and results are observed on the Android main
        // thread, so the callback can update the view directly.
        Observable observable = RetrofitClient.getInstance().getSocialApi().getRecMenu(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new FriendManager.RecFriendMergeSubscriber(friendManager, ISocialApi.US.getRecMenu, callback));
    }

    /**
     * position is the row of the recommended friend and is returned to onAddFriendSuccess so that
     * the view can update that row.
     */
    public final void addRecFriend(final RecFriendBean dataBean, final int position) {
        friendApi.addFriend2(new ResultCallback() {
            @Override
            public final void onSuccess(final Object o) {
                final BaseBean baseBean = (BaseBean) o;
                // A code of 0 is success. Any other code shows the server's message.
                if (baseBean.getCode() == 0) {
                    baseBean.getMessage();
                    view.onAddFriendSuccess(position);
                } else {
                    view.showSearchFailed(baseBean.getMessage());
                }
            }

            @Override
            public final void onError(final String s) {
                if (NetworkUtils.isNetworkError(s)) {
                    view.showLoadFailed();
                } else {
                    view.showSearchFailed(s);
                }
            }
        }, dataBean);
    }
}
