package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;
import com.zalritix.videoplus.client.core.retrofit.IOrderApi;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holder type that the user-action subscribers keep as their owner reference; also the user's
 * record and the content check.
 */
public final class ActionLoader {

    /**
     * Loads the user's record of this uid from the user centre and stores it as the only user,
     * keeping the jid and XMPP code already stored for that uid. A refused uid reaches the callback
     * as the server's message.
     */
    public void loadUserInfo(final long uid, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + uid);
        RetrofitClient.getInstance().getUserCenterApi().loadUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JsonBaseResult<UserInfoBean>>(IUserCenterApi.UC.loadUserInfo) {
                    @Override
                    public void onNext(JsonBaseResult<UserInfoBean> result) {
                        super.onNext(result);
                        if (result.getCode() != 0 || result.getData() == null) {
                            callback.onError(result.getMessage());
                            return;
                        }
                        UserInfoBean user = result.getData();
                        UserInfoBean stored = UserInfoService.getInstance().getUserInfoByUid(uid);
                        if (stored != null) {
                            user.setJid(stored.getJid());
                            user.setXmppCode(stored.getXmppCode());
                        }
                        UserInfoService.getInstance().clear();
                        UserInfoService.getInstance().saveUserInfo(user);
                        callback.onSuccess(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e.toString());
                    }
                });
    }

    /**
     * The order server's content check for the user: may the content be watched, given its
     * pay-per-view entries (JSON) and pay-per-view id. The AuthenticBean reaches the callback.
     */
    public void load(String contentId, String ppvList, String ppvId, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + UserInfoService.getInstance().getUid());
        params.put("contentId", contentId);
        params.put("ppvList", ppvList);
        params.put("ppvId", ppvId);
        RetrofitClient.getInstance().getOrderApi().authentication(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<AuthenticBean>(IOrderApi.ORD.authentication, callback));
    }
}
