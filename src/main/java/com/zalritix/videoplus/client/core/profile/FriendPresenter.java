package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.person.PersonContract.PersonContractCallback;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.friend.FriendManager$5;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.ISocialApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FriendPresenter {
    PersonContractCallback view;
    public FriendManager friendApi;
    public ApiCall recommendApi;

    public FriendPresenter(final PersonContractCallback view) {
        this.view = view;
        this.friendApi = new FriendManager();
        this.recommendApi = new ApiCall();
    }

    /**
     * Loads the recommendation menu for the current uid. FriendManager$5 is built with the
     * getRecMenu key and the callback, and receives the observable's results.
     */
    public final void loadRecMenu() {
        FriendManager friendManager = this.friendApi;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                List content = (List) o;
                view.onMenuLoaded(content);
            }

            @Override
            public void onFailure(String e) {
                view.onError(e);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The request map holds only the uid read from FriendManager.
        map.put("uid", FriendManager.getUid());
        rx.b_2 observable = RetrofitClient.getInstance().getSocialApi().getRecMenu(map).b(rx.e.a_2.b())
                .a(rx.a.b.a_2.a());
        rx.b_2.a(new FriendManager$5(friendManager, ISocialApi.US.getRecMenu, callback), observable);
    }

    public final void addRecFriend(final RecFriendBean dataBean, final int position) {
        // Only code 0 is success. The position is handed back unchanged to onAddSuccess; any other
        // code passes the server message to onError.
        friendApi.addFriend2(new ResultCallback() {
            @Override
            public final void onSuccess(final Object o) {
                final BaseBean baseBean = (BaseBean) o;
                if (baseBean.getCode() == 0) {
                    baseBean.getMessage();
                    view.onAddSuccess(position);
                } else {
                    view.onError(baseBean.getMessage());
                }
            }

            @Override
            public final void onFailure(final String s) {
                if (NetworkUtils.isNetworkError(s)) {
                    view.onNetworkError();
                } else {
                    view.onError(s);
                }
            }
        }, dataBean);
    }
}
