package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;

/**
 * Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.api.share.WeiboShareSDK. There is no Weibo
 * client here: the API it makes reports Weibo as not installed and sends nothing. It reads an
 * answer from an intent's extras as Weibo would send them: _weibo_resp_errcode, _weibo_resp_errstr,
 * _weibo_transaction.
 */
public final class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                return false;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
                    return false;
                }
                BaseResponse resp = new BaseResponse();
                resp.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
                resp.errMsg = intent.getStringExtra("_weibo_resp_errstr");
                resp.transaction = intent.getStringExtra("_weibo_transaction");
                handler.onResponse(resp);
                return true;
            }
        };
    }
}
