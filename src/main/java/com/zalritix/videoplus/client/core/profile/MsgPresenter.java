/*
 * Loads the logged-in user's message list in pages and deletes single messages, reporting both to
 * MsgView. Both methods follow the same order: build a local ResultCallback, read the uid from
 * UserInfoService, fill a request map, and call the message-center API on a new thread. Results
 * are observed on the Android main thread by a subscriber that also gets DeviceReporter's client
 * SocialManager and an endpoint key from IMCApi.MC. Network errors end in onRequestFailed, and
 * other failures end in onLoadError.
 */
package com.zalritix.videoplus.client.core.profile;

import android.text.TextUtils;

import com.zalritix.videoplus.client.core.bean.person.MsgBean;
import com.zalritix.videoplus.client.core.person.MsgListContract;
import com.zalritix.videoplus.client.core.friend.BoolResultSubscriber;
import com.zalritix.videoplus.client.core.friend.MsgListSubscriber;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.SocialManager;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class MsgPresenter {
    public MsgPresenter(MsgListContract.MsgView view2) {
        this.view = view2;
    }

    MsgListContract.MsgView view;

    /**
     * start is sent unchanged as the "start" field, next to a fixed "num" of "10".
     */
    public final void loadMsgList(final int start) {
        DeviceReporter reporter = DeviceReporter.getInstance();
        ResultCallback callback = new ResultCallback(){
            @Override
            public void onSuccess(Object result) {
                MsgBean resultBean = (MsgBean) result;
                if (resultBean != null) {
                    // TextUtils.equals accepts a null result code, and that case goes to onLoadError
                    // with the server's message.
                    if (TextUtils.equals("000", resultBean.getResultCode())) {
                        view.showMessages(resultBean.getMsgList());
                    } else {
                        view.onLoadError(resultBean.getResultMessage());
                    }
                } else {
                    // A null bean gets onLoadError with an empty message rather than an exception.
                    view.onLoadError("");
                }
            }
            @Override
            public void onError(String error) {
                if (NetworkUtils.isNetworkError(error)) {
                    view.onRequestFailed();
                } else {
                    view.onLoadError(error);
                }
            }
        };
        SocialManager socialManager = reporter.client;
        // The uid is read from UserInfoService as a long and sent as its decimal text.
        String uid = Long.toString(UserInfoService.getInstance().getUid());
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("num", "10");
        map.put("start", String.valueOf(start));
        // Every list request carries the fixed device type "PHONE".
        map.put("deviceType", "PHONE");
        Observable o = RetrofitClient.getInstance().getMcApi()
                .getMsgList(map)
                .subscribeOn(Schedulers.newThread()).observeOn(
                        AndroidSchedulers.mainThread());
        // MsgListSubscriber receives the SocialManager, the getMsgList endpoint key and the
        // callback above.
        o.subscribe(new MsgListSubscriber(socialManager, IMCApi.MC.getMsgList, callback));
    }

    public final void deleteMsg2(final String msgId) {
        DeviceReporter reporter = DeviceReporter.getInstance();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is unboxed as a Boolean. A false value is routed through
                // onError("delete fail"), which is not a network error, so the view gets
                // onLoadError("delete fail").
                if ((Boolean)result) {
                    view.onMsgUpdated();
                } else {
                    onError("delete fail");
                }
            }

            @Override
            public void onError(String error) {
                // Same network split as in loadMsgList, applied to delete failures.
                if (NetworkUtils.isNetworkError(error)) {
                    view.onRequestFailed();
                } else {
                    view.onLoadError(error);
                }
            }
        };
        SocialManager socialManager = reporter.client;
        String uid = Long.toString(UserInfoService.getInstance().getUid());
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("msgId", msgId);
        Observable o = RetrofitClient.getInstance().getMcApi()
                .deleteMsg(map)
                .subscribeOn(Schedulers.newThread()).observeOn(
                        AndroidSchedulers.mainThread());
        // BoolResultSubscriber is given the deleteMsg endpoint key, and the callback above expects
        // its result to be a Boolean.
        o.subscribe(new BoolResultSubscriber(socialManager, IMCApi.MC.deleteMsg, callback));
    }
}
