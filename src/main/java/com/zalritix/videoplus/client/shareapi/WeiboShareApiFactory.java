/*
 * Creates a Weibo share API for the given context and registers the app with it, so callers
 * receive a ready instance.
 */
package com.zalritix.videoplus.client.shareapi;

import android.content.Context;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public final class WeiboShareApiFactory {
    public static IWeiboShareAPI createApi(Context context) {
        IWeiboShareAPI weiboApi = WeiboShareSDK.createWeiboAPI(context, "".equals("") ? "" : "");
        weiboApi.registerApp();
        return weiboApi;
    }
}
