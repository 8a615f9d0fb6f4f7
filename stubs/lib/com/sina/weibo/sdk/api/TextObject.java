package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.api.TextObject: the text of a Weibo post,
 * with the link it points to.
 */
public class TextObject {
    public String text;
    public String actionUrl;
}
