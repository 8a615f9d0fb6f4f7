package com.zalritix.videoplus.client.core.bean.home;

/**
 * The boot ad: its image and how many seconds it stays.
 */
public class AdBean {
    private String imgUrl;
    private int showTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getShowTime() {
        return showTime;
    }
}
