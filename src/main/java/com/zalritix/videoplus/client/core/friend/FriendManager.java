package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.BaseSubscriber;
import com.zalritix.videoplus.client.core.user.FriendService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.person.FriendsBean;
import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.retrofit.ISocialApi;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.statistics.StatisticsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the current user's friend requests to the social API and reports each result to a
 * ResultCallback on the Android main thread.
 */
public class FriendManager {
    private static final String TAG = FriendManager.class.getSimpleName();

    /**
     * The uid goes into request params as its string form.
     */
    public static String getUid() {
        return String.valueOf(UserInfoService.getInstance().getUid());
    }

    public final void loadFriends(ResultCallback resultCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        // The request runs on the io scheduler and the callbacks run on the main thread, so
        // ResultCallback code may touch UI.
        RetrofitClient.getInstance().getSocialApi().getFriendList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(ISocialApi.US.getFriendList) {
            @Override
            public final void onNext(Object obj) {
                FriendsBean jsonBase = (FriendsBean) obj;
                super.onNext(jsonBase);
                if (jsonBase.getCode() == 0) {
                    List<FriendBean> friends = jsonBase.getUsers();
                    // A non-empty list is saved first, and the callback then gets what
                    // FriendService holds after the save rather than the raw response list.
                    if (!friends.isEmpty()) {
                        FriendService.getInstance().friendBeanDao.deleteAll();
                        FriendService.getInstance().saveFriends(friends);
                        resultCallback.onSuccess(FriendService.getInstance().getFriends());
                        return;
                    }
                    // Code 0 with an empty list clears the local friend table so it matches the
                    // server, and reports "NoData" so callers can tell an empty list from a failed
                    // request.
                    FriendService.getInstance().friendBeanDao.deleteAll();
                    resultCallback.onError("NoData");
                    return;
                }
                // Any nonzero code gets this fixed message; the server's message is not passed on.
                resultCallback.onError("获取好友失败");
            }

            @Override
            public final void onError(Throwable th) {
                super.onError(th);
                // Transport errors pass the throwable's text as the failure message.
                resultCallback.onError(th.toString());
            }
        });
    }

    public final void deleteFriend(ResultCallback resultCallback, String str) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("friendUid", str);
        RetrofitClient.getInstance().getSocialApi().deleteFrind(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(ISocialApi.US.deleteFrind) {
            @Override
            public final void onNext(Object t) {
                BaseBean baseBean = (BaseBean) t;
                super.onNext(baseBean);
                // Every response goes to onSuccess whatever its code, and this subscriber does not
                // pass errors to resultCallback.
                resultCallback.onSuccess(baseBean);
            }
        });
    }

    public final void addFriend2(final ResultCallback resultCallback, final RecFriendBean recFriendBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("friendUid", String.valueOf(recFriendBean.getUserId()));
        // nickName is sent only when the name is non-null and non-empty.
        if (!(recFriendBean.getName() == null || recFriendBean.getName().isEmpty())) {
            params.put("nickName", recFriendBean.getName());
        }
        RetrofitClient.getInstance().getSocialApi().addFriend(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(ISocialApi.US.addFriend) {
            @Override
            public final void onNext(Object t) {
                BaseBean baseBean = (BaseBean) t;
                super.onNext(baseBean);
                if (baseBean.getCode() == 0) {
                    // The report prefers the phone number and falls back to the user id; with no
                    // phone and user id 42 the pair is "friendphone=42".
                    String reportPair = (recFriendBean.getPhoneNo() == null || recFriendBean.getPhoneNo().isEmpty()) ? "friendphone=" + recFriendBean.getUserId() : "friendphone=" + recFriendBean.getPhoneNo();
                    StatisticsReporter.getInstance().reportEvent("605", "AddFriend", reportPair);
                    resultCallback.onSuccess(baseBean);
                    return;
                }
                // A nonzero code passes the server's message to onFailure.
                resultCallback.onError(baseBean.getMessage());
            }
        });
    }

    /** The answer of setFriRemark; every answer goes to onSuccess, transport errors to onError. */
    public static class FriendRemarkRequest extends FriendManager$11 {
        public FriendRemarkRequest(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
            super(friendManager, callback, resultCallback);
        }
    }

    /** The answer of setAuthorType; every answer goes to onSuccess, transport errors to onError. */
    public static class AuthorTypeSubscriber extends FriendManager$11 {
        public AuthorTypeSubscriber(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
            super(friendManager, callback, resultCallback);
        }
    }
}
