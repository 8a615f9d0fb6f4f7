package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.api.share.IWeiboHandler: the screen Weibo
 * answers to.
 */
public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
