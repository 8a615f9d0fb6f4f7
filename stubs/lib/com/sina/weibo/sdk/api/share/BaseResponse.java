package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.api.share.BaseResponse: Weibo's answer to a
 * share, with its error code (0 OK, 1 cancelled, 2 failed) and the request's transaction.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
