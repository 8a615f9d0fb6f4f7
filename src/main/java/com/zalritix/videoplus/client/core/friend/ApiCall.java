package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.person.FriendWatchingBean;
import com.zalritix.videoplus.client.core.bean.person.FriendWatchingResult;
import com.zalritix.videoplus.client.core.retrofit.ILiveApi;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.FriendService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.utils.DeviceUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holder of the user-centre calls; execute is the boot's startup call. The favourite and watch
 * history calls hand the server's answer to their callback.
 */
public final class ApiCall {

    /**
     * Takes the server clock: ServerTimeSubscriber stores its offset, then the callback hears the
     * outcome.
     */
    public void execute(final ResultCallback callback) {
        RetrofitClient.getInstance().getLiveApi().getTimeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        callback.onSuccess(null);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        callback.onError(e.toString());
                    }
                })
                .subscribe(new ServerTimeSubscriber(ILiveApi.LIVE.getTimeData));
    }

    /**
     * Signs in as the trial user: the user centre hands out an anonymous user (the stored one again
     * when it is anonymous), which becomes the only stored user before the callback hears of it.
     */
    public void trialLogin(final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        UserInfoBean userInfo = UserInfoService.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getIsAnony()) {
            params.put("uid", "" + userInfo.getUid());
        }
        params.put("userSource", "1");
        params.put("version", DeviceUtils.getAppVersion());
        params.put("domain", ServerUrls.getUrl("BIMS_DOMAIN"));
        RetrofitClient.getInstance().getUserCenterApi().trialLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuperLoginCallback(this, IUserCenterApi.UC.trialLogin, new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean user) {
                        user.setIsAnony(true);
                        user.setAnonyUid(user.getUid());
                        UserInfoService.getInstance().clear();
                        UserInfoService.getInstance().saveUserInfo(user);
                        callback.onSuccess(user);
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                }));
    }

    public void addUserCollection(Map<String, String> params, ResultCallback callback) {
        subscribe(RetrofitClient.getInstance().getUserCenterApi().addUserCollection(params),
                IUserCenterApi.UC.addUserCollection, callback);
    }

    public void batchUserDeleteCollection(Map<String, String> params, ResultCallback callback) {
        subscribe(RetrofitClient.getInstance().getUserCenterApi().batchUserDeleteCollection(params),
                IUserCenterApi.UC.batchUserDeleteCollection, callback);
    }

    public void checkUserCollection(Map<String, String> params, ResultCallback callback) {
        subscribe(RetrofitClient.getInstance().getUserCenterApi().checkUserCollection(params),
                IUserCenterApi.UC.checkUserCollection, callback);
    }

    public void getUserWatchedDetail(Map<String, String> params, ResultCallback callback) {
        subscribe(RetrofitClient.getInstance().getUserCenterApi().getUserWatchedDetail(params),
                IUserCenterApi.UC.getUserWatchedDetail, callback);
    }

    public void addUserWatched(Map<String, String> params, ResultCallback callback) {
        subscribe(RetrofitClient.getInstance().getUserCenterApi().addUserWatched(params),
                IUserCenterApi.UC.addUserWatched, callback);
    }

    /**
     * The logout's clear call: the user centre forgets this device's session. Sent after the
     * user is cleared, so it names the device, not the uid.
     */
    public void call(ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", DeviceUtils.getDeviceId(com.zalritix.videoplus.client.App.context));
        params.put("deviceType", "MOBILE");
        subscribe(RetrofitClient.getInstance().getUserCenterApi().userLogout(params),
                IUserCenterApi.UC.userLogout, callback);
    }

    /**
     * Changes one item of the user's record: kind "FACEIMG" (value: the uploaded picture's address)
     * or "NICKNAME"; the callback hears the answer (code 0 = saved) or the failure.
     */
    public void uploadFile(String value, String kind, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + UserInfoService.getInstance().getUid());
        params.put("kind", kind);
        params.put("value", value == null ? "" : value);
        subscribe(RetrofitClient.getInstance().getUserCenterApi().modifyUserInfo(params),
                IUserCenterApi.UC.modifyUserInfo, new ResultCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getCode() == 0) {
                            callback.onSuccess(bean);
                        } else {
                            callback.onError(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
    }

    /** The user record of uid as the user centre keeps it, seen by oprUid. */
    public void fetchUserInfo(String uid, String oprUid, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oprUids", oprUid);
        subscribe(RetrofitClient.getInstance().getUserCenterApi().loadUserInfo(params),
                IUserCenterApi.UC.loadUserInfo, new ResultCallback<JsonBaseResult<UserInfoBean>>() {
                    @Override
                    public void onSuccess(JsonBaseResult<UserInfoBean> result) {
                        if (result.getCode() == 0 && result.getData() != null) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onError(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
    }

    /** The answer of getFriendInfo (a friend's latest history and collections), handed to its callback. */
    public static final class FriendInfoSubscriber<T> extends ResultSubscriber<T> {
        public FriendInfoSubscriber(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    /** The answer of getUserAuthSet, handed to its callback. */
    public static final class GetUserAuthCallback<T> extends ResultSubscriber<T> {
        public GetUserAuthCallback(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    /** The answer of getUserCollections, handed to its callback. */
    public static final class GetCollectionsTask<T> extends ResultSubscriber<T> {
        public GetCollectionsTask(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    /** The answer of batchUserDeleteCollection, handed to its callback. */
    public static final class DeleteCollectionsTask<T> extends ResultSubscriber<T> {
        public DeleteCollectionsTask(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }
    }

    /**
     * The answer of updateMineAuth for the records' auth: once the server took it (code 0) the
     * choice sent is kept under "userAuth", as AuthCallback keeps the loaded one.
     */
    public static final class UpdateMineAuthCallback extends ResultSubscriber<BaseBean> {
        private final boolean userAuth;

        public UpdateMineAuthCallback(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback,
                                      boolean userAuth) {
            super(requestCallback, callback);
            this.userAuth = userAuth;
        }

        @Override
        protected void onResult(BaseBean bean) {
            if (bean.getCode() == 0) {
                com.zalritix.videoplus.client.utils.SpUtils.getInstance()
                        .saveBoolean(com.zalritix.videoplus.client.App.context, "userAuth", userAuth);
            }
        }
    }

    /**
     * The answer of getFriendWatching: what each friend watches now goes into
     * FriendService.friendWatchingMap, keyed by the friend's uid, then the callback hears it.
     */
    public static final class FriendWatchingSubscriber extends ResultSubscriber<FriendWatchingResult> {

        public FriendWatchingSubscriber(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
            super(requestCallback, callback);
        }

        @Override
        protected void onResult(FriendWatchingResult result) {
            FriendService.getInstance().friendWatchingMap.clear();
            if (result.getCode() == 0 && result.getData() != null) {
                for (FriendWatchingBean bean : result.getData()) {
                    FriendService.getInstance().friendWatchingMap.put(String.valueOf(bean.getUid()), bean);
                }
            }
        }
    }

    private static <T> void subscribe(rx.Observable<T> observable, RequestCallback requestCallback,
                                      ResultCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<T>(requestCallback, callback));
    }
}
