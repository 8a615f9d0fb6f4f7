package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.api.WeiboMultiMessage: the content of a post;
 * only its text part is used.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
}
