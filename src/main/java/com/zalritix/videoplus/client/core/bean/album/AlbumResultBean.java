package com.zalritix.videoplus.client.core.bean.album;

import java.util.List;

/**
 * The cloud album server's answer: result code "000" and the albums of the TVs' owners.
 */
public class AlbumResultBean {
    private String resultCode;
    private String resultMessage;
    private List<AlbumListBean> albumList;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<AlbumListBean> getAlbumList() {
        return albumList;
    }

    /** One album: its code, its owner's uid and name, its cover and its name. */
    public static class AlbumListBean {
        private String code;
        private String uid;
        private String uName;
        private String cover;
        private String name;

        public AlbumListBean(String cover, String name) {
            this.cover = cover;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getUid() {
            return uid;
        }

        public String getuName() {
            return uName;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }
    }
}
