package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK's (libammsdk) com.tencent.mm.sdk.modelmsg.WXMediaMessage: the
 * shared content (a media object such as a web page) with its title, description and thumbnail.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The kind of content a message carries. */
    public interface IMediaObject {
    }
}
