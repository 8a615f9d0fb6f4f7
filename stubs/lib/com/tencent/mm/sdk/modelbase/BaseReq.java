package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's (libammsdk) com.tencent.mm.sdk.modelbase.BaseReq: a request
 * handed to IWXAPI.sendReq, tagged by its transaction.
 */
public abstract class BaseReq {
    public String transaction;
}
