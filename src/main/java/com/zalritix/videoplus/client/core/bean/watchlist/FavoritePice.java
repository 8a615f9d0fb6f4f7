package com.zalritix.videoplus.client.core.bean.watchlist;

import java.util.List;

/**
 * The answer of getFavoritePice: the tags a user may pick as interests.
 */
public class FavoritePice {
    private int code;
    private String message;
    private List<TagsBean> tags;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
