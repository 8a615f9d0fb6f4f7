package com.zalritix.videoplus.client.core.bean.album;

import java.util.List;

/**
 * The pictures and videos of one cloud album: result code "000" and the files.
 */
public class AlbumFileBean {
    private String resultCode;
    private String resultMessage;
    private List<FileBean> fileList;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    /** One file: its address, its thumbnail, and its type, "photo" or "video". */
    public static class FileBean {
        private String url;
        private String thumb;
        private String type;

        public FileBean(String url, String thumb, String type) {
            this.url = url;
            this.thumb = thumb;
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public String getThumb() {
            return thumb;
        }

        public String getType() {
            return type;
        }
    }
}
