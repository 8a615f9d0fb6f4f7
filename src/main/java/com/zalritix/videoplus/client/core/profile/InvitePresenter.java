/*
 * Handles the invite award flow for the share-award view. checkInviteStatus queries the award
 * state for the user's phone number, and submitInviteCode sends an employee id together with the
 * phone number and uid. Both build a parameter map and run the Retrofit request on the io
 * scheduler, observed on the Android main thread. Results pass through a ShareModel observer into
 * an inline callback, and NetworkUtils separates network failures from other failures.
 */
package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.home.ShareInviteBean;
import com.zalritix.videoplus.client.core.person.AccountContract;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.model.share.ShareModel;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public final class InvitePresenter implements AccountContract.Presenter {

    AccountContract.ShareAwardView view;
    /**
     * One ShareModel serves both observers for the presenter's whole lifetime.
     */
    ShareModel requester = new ShareModel();

    public InvitePresenter(AccountContract.ShareAwardView view) {
        this.view = view;
    }

    @Override
    public final void checkInviteStatus() {
        ResultCallback<ShareInviteBean> callback = new ResultCallback<ShareInviteBean>() {
            @Override
            public final void onSuccess(ShareInviteBean bean) {
                if (bean != null) {
                    // Only "SHARE-120" shows the success state; any other code, or a null bean,
                    // keeps the invite form on screen.
                    if ("SHARE-120".equals(bean.getResultCode())) {
                        view.showInviteSuccess();
                    } else {
                        bean.getResultMessage();
                        view.showInviteForm();
                    }
                } else {
                    view.showInviteForm();
                }
            }

            @Override
            public final void onError(String response) {
                // A response that NetworkUtils classes as a network error shows the network error
                // view; any other failure falls back to the invite form.
                if (NetworkUtils.isNetworkError(response)) {
                    view.showNetworkError();
                } else {
                    view.showInviteForm();
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        // If getUserInfo() returns null, this line throws before any request is made.
        map.put("phoneNo", UserInfoService.getInstance().getUserInfo().getPhoneNo());
        map.put("extend", "");
        // query the award state and hand the result to the callback
        rx.Observable<ShareInviteBean> observable = RetrofitClient.getInstance().getInviteApi().getInviteAwardState(map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        observable.subscribe(new ShareModel.InviteStateObserver(requester, callback));
    }

    @Override
    public final void submitInviteCode(String employeeId) {
        ResultCallback<ShareInviteBean> callback = new ResultCallback<ShareInviteBean>() {
            @Override
            public final void onSuccess(ShareInviteBean bean) {
                if (bean != null) {
                    // Here the success code is "000", unlike the "SHARE-120" status check, and
                    // success also hides the keyboard.
                    if ("000".equals(bean.getResultCode())) {
                        view.hideKeyboardAndShowSuccess();
                    } else {
                        bean.getResultMessage();
                        view.showInviteForm();
                    }
                } else {
                    view.showInviteForm();
                }
            }

            @Override
            public final void onError(String response) {
                if (NetworkUtils.isNetworkError(response)) {
                    view.showNetworkError();
                } else {
                    view.showInviteForm();
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", UserInfoService.getInstance().getUserInfo().getPhoneNo());
        map.put("extend", "");
        map.put("employeeId", employeeId);
        // The uid is turned into a string by concatenation, so a uid of 42 is sent as "42".
        map.put("uid", "" + UserInfoService.getInstance().getUid());
        rx.Observable<ShareInviteBean> observable = RetrofitClient.getInstance().getInviteApi().sendInviteAward(map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        observable.subscribe(new ShareModel.InviteCodeObserver(requester, callback));
    }
}
