package com.zalritix.videoplus.client.core.bean.home;

/**
 * The share data of a hot video: the link to visit, its title and picture.
 */
public class ShareHotBean {
    private String title;
    private String visitUrl;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
