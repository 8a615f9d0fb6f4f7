package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.retrofit.ILiveApi;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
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

    private static <T> void subscribe(rx.Observable<T> observable, RequestCallback requestCallback,
                                      ResultCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<T>(requestCallback, callback));
    }
}
