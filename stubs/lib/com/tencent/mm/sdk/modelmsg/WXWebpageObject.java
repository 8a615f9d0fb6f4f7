package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK's (libammsdk) com.tencent.mm.sdk.modelmsg.WXWebpageObject: a
 * web page link as the content of a WXMediaMessage.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
