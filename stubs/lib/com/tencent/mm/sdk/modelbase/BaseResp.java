package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's (libammsdk) com.tencent.mm.sdk.modelbase.BaseResp: WeChat's
 * answer to a request, with its error code (0 OK, -2 cancelled) and type (2 share, 5 pay).
 */
public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public int type;

    public int getType() {
        return type;
    }
}
