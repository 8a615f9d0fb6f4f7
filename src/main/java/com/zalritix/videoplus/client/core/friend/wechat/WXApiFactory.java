package com.zalritix.videoplus.client.core.friend.wechat;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Makes the app's WeChat API, registered under the app's WeChat id, for shares and payments.
 */
public final class WXApiFactory {
    /** The app's WeChat id; none is set in this build. */
    static final String APP_ID = "";

    public static IWXAPI getApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }
}
