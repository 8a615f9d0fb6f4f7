package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.api.share.BaseRequest: a request handed to
 * IWeiboShareAPI.sendRequest, tagged by its transaction.
 */
public abstract class BaseRequest {
    public String transaction;
}
