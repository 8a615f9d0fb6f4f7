package com.zalritix.videoplus.client.core.bean.album;

/**
 * A local file queued for upload to the cloud album (greenDAO entity, table "ALBUM_UPLOAD_BEAN").
 */
public class AlbumUploadBean {
    private Long id;
    private String path;

    public AlbumUploadBean(Long id, String path) {
        this.id = id;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
