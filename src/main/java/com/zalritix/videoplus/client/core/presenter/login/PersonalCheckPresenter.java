/*
 * Asks the user API whether the current user has a personal entry, sending template ids and an
 * ability string read from ServerUrls. The reply becomes a navigation call on the view.
 * PersonalCheckCallback sits between the Retrofit call and the local ResultCallback, which chooses
 * between onConnectFinished and onSkipToMain.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.contract.login.PersonalCheckContract.ConnectTvNavigator;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler2;
import com.zalritix.videoplus.client.core.friend.PersonalCheckCallback;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.HashMap;
import java.util.Map;

public final class PersonalCheckPresenter {
    ConnectTvNavigator view;
    private ApiRequestHandler2 dataSource;

    public PersonalCheckPresenter(ConnectTvNavigator view) {
        this.view = view;
        dataSource = new ApiRequestHandler2();
    }

    /**
     * Asks the server whether the user has a personal entry. A non-"0" code and a transport error
     * both end in onSkipToMain, with no message passed on.
     */
    public final void checkHavePersonal() {
        ApiRequestHandler2 _dataSource = dataSource;
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public final void onSuccess(Object data) {
                Map<String, String> map = (Map<String, String>) data;
                // The "code" key must be present, because a missing key gives null and equals then
                // throws NullPointerException.
                if (map.get("code").equals("0")) {
                    // isHave is parsed as an int. "0" gives onConnectFinished(false), any other
                    // number, say "2", gives true, and a non-numeric value throws
                    // NumberFormatException.
                    if (Integer.parseInt(map.get("isHave")) == 0) {
                        view.onConnectFinished(false);
                    } else {
                        view.onConnectFinished(true);
                    }
                } else {
                    String error = map.get("message");
                    view.onSkipToMain();
                }

            }

            @Override
            public final void onError(String e) {
                view.onSkipToMain();
            }
        };
        Map<String, String> map = new HashMap<>();
        // Appending "" turns the uid into the String the map needs.
        map.put("userId", UserInfoService.getInstance().getUid() + "");
        map.put("vodTemplateId", ServerUrls.getInstance().getUrl("BIMS_MOBILE_EPG_GROUPID"));
        map.put("tvTemplateId", ServerUrls.getInstance().getUrl("BIMS_LIVE_TEMPLATEID"));
        map.put("abilityString", ServerUrls.getInstance().getUrl("STBext"));

        RetrofitClient.getInstance().getUserApi()
                .isHavePersonalResult(map)
                .enqueue(new PersonalCheckCallback(_dataSource, resultCallback));
    }
}
