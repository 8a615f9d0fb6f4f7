/*
 * Sends statistics events over HTTP to a log service on localhost, at a port read from the native
 * statistics module. A lazily created single instance holds the API. reportEvent picks the log
 * type, and for login events it first passes user details to the native module. Requests run on
 * the IO scheduler, and their results are observed on the main thread without further handling.
 */
package com.zalritix.videoplus.client.statistics;

import android.text.TextUtils;

import com.zalritix.videoplus.client.core.retrofit.ILogApi;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.statistics.jni.HttpStatisticsNative;
import com.zalritix.videoplus.client.utils.HttpClientManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class StatisticsReporter {
    private static StatisticsReporter instance = null;
    private final ILogApi logApi;

    public StatisticsReporter() {
        String baseUrl = "http://localhost:" + HttpStatisticsNative.getInstance().getHttpSrvPort() + "/";
        logApi = HttpClientManager.getInstance().createService(baseUrl, ILogApi.class);
    }

    /**
     * The port is read once, when the first call creates the instance; later calls reuse that
     * instance.
     */
    public static StatisticsReporter getInstance() {
        if (instance == null) {
            instance = new StatisticsReporter();
        }
        return instance;
    }

    public final void reportEvent(String module, String action, String content) {
        // Login events are sent with type 2 and every other action with type 1. Native server info
        // is updated only when a user record exists: slot 0 gets the uid, and slot 1 gets the
        // phone number, which becomes a single space when empty.
        if (TextUtils.equals(action, "AppLogin")) {
            UserInfoBean user = UserInfoService.getInstance().getUserInfo();
            if (user != null) {
                HttpStatisticsNative.getInstance().updateSrvInfo("" + user.getUid(), 0);
                HttpStatisticsNative.getInstance().updateSrvInfo(StatisticsUtils.orBlank(user.getPhoneNo()), 1);
            }
            sendLog(2, module, action, content);
            return;
        }
        sendLog(1, module, action, content);
    }

    private void sendLog(int type, String module, String action, String content) {
        if (this.logApi != null) {
            // Values are concatenated without encoding, so an action of AppLogin in module m with
            // content c yields module=m&action=AppLogin&content=c.
            String params = "module=" + module + "&action=" + action + "&content=" + content;
            Observable observable = this.logApi.logUp(type, params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Subscriber() {
                @Override
                public final void onNext(Object o) {
                }

                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable e) {
                    new StringBuilder("logUp error e=").append(e.toString());
                }
            });
        }
    }
}
