package com.zalritix.videoplus.client.core.bean.vod;

/**
 * The search server's hot words, comma-separated in one string.
 */
public class HotWordBean {
    private String word;

    public String getWord() {
        return word;
    }
}
