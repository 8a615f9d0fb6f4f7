/*
 * Requests a game gift code for the logged-in user and routes the answer to GameGiftView.
 * fetchGiftCode builds the request map from the stored UserInfoBean and calls the order API on a
 * new thread. It observes on the Android main thread and hands results to a ResultSubscriber that
 * forwards them to a local callback. The type argument decides how both success and error are
 * reported.
 */
package com.zalritix.videoplus.client.core.profile;

import android.text.TextUtils;

import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;
import com.zalritix.videoplus.client.core.person.GiftCodeContract;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.IOrderApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class GameGiftPresenter {
    GiftCodeContract.GameGiftView view;
    private ActionLoader requester;
    public GameGiftPresenter(GiftCodeContract.GameGiftView view) {
        this.view = view;
        requester = new ActionLoader();
    }

    public final void fetchGiftCode(String gameName, final String type) {
        final ResultCallback callback = new ResultCallback(){
            @Override
            public void onSuccess(Object object) {
                GameGiftCode result = (GameGiftCode) object;
                // For type "save", only result "0" counts as success; any other type, such as a
                // query, always reaches onGiftResult whatever the result code.
                if ("0".equals(result.getResult()) || !"save".equals(type)) {
                    view.onGiftResult(type, result);
                } else {
                    view.onGiftFailed();
                }
            }
            @Override
            public void onError(String error) {
                // Errors on a save show the gift failure, and errors for any other type show a
                // query failure.
                if ("save".equals(type)) {
                    view.onGiftFailed();
                } else {
                    view.onQueryFailed();
                }
            }
        };
        UserInfoBean bean = UserInfoService.getInstance().getUserInfo();
        // A null or empty phone number is sent as an empty string, not left out of the map.
        String phoneStr = "";
        if(!TextUtils.isEmpty(bean.getPhoneNo())){
            phoneStr = bean.getPhoneNo();
        }
        Map<String, String> map = new HashMap<String, String>();
        // The uid is sent as its decimal text, made by concatenation with an empty string.
        map.put("uid", bean.getUid() + "");
        map.put("phone",phoneStr);
        map.put("gameName", gameName);
        map.put("type",type);
        Observable<GameGiftCode> o = RetrofitClient.getInstance().getOrderApi()
                .getGameGiftCode(map)
                .subscribeOn(Schedulers.newThread()).observeOn(
                        AndroidSchedulers.mainThread());
        o.subscribe(new ResultSubscriber<GameGiftCode>(IOrderApi.ORD.getGameGiftCode, callback));
    }
}
