/*
 * Runs the first step of a two-request chain. When the jid reply succeeds, it updates the cached
 * user record, then starts the jid report request with the same ResultCallback. That request's
 * outcome is left to UpdateJidSubscriber, so success never reaches the callback from this class.
 * Any non-"0" code ends the chain at onError with the server message.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.JidBean;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.retrofit.ISocialApi;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the jid and xmppCode the server issued, then reports the jid to the social server; a
 * transport error goes to the callback.
 */
public final class GetJidSubscriber extends ApiSubscriber<JidBean> {
    final ResultCallback callback;
    final long userId;
    final UserInfoBean userInfo;
    final SocialManager manager;

    public GetJidSubscriber(SocialManager socialManager, RequestCallback requestCallback, long userId, UserInfoBean userInfo, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.userId = userId;
        this.userInfo = userInfo;
        this.callback = callback;
    }

    @Override
    public final void onNext(JidBean jidBean) {
        super.onNext(jidBean);
        String code = jidBean.getCode();
        // The code is a string compared with "0" through equals on the literal, so a null code
        // takes the error branch instead of throwing.
        if ("0".equals(code)) {
            String tag = SocialManager.TAG;
            //update local userinfo cache.
            UserInfoBean userInfoBean = UserInfoService.getInstance().getUserInfoByUid(userId);
            userInfoBean.setJid(jidBean.getJid());
            userInfoBean.setXmppCode(jidBean.getXmppCode());
            // The cache is saved before the report is sent, so the new jid and xmppCode stay
            // stored locally even if the report later fails.
            UserInfoService.getInstance().saveUserInfo(userInfoBean);
            // report the jid to the server
            JidModel jidModel = new JidModel();
            Map<String, String> params = new HashMap<>();
            params.put("jid", jidBean.getJid());
            // The uid is turned into text by concatenation, so a uid of 123 is sent as "123".
            params.put("uid", "" + userInfo.getUid());
            // The report runs on the io scheduler, and its result is delivered on the Android main
            // thread.
            rx.Observable<BaseBean> observable = RetrofitClient.getInstance().getSocialApi().updateJid(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            observable.subscribe(new UpdateJidSubscriber(jidModel, ISocialApi.US.updateJid, callback));
        } else {
            callback.onError(jidBean.getMessage());
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
