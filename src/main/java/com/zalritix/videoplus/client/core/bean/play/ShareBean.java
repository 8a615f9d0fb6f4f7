package com.zalritix.videoplus.client.core.bean.play;

/**
 * The share server's answer for a programme or a local file: result code "000" when the share
 * link was made, the link to visit, its title and picture.
 */
public class ShareBean {
    private String resultCode;
    private String resultDesc;
    private String title;
    private String visitUrl;
    private String imageUrl;

    public String getResultCode() {
        return resultCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
