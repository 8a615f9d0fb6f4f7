package com.zalritix.videoplus.client.core.bean.vod;

import java.util.List;

/**
 * One page of the search server's filter search: how many programme sets match in all, the page
 * size the server used, and the sets of this page.
 */
public class FilterSearchResultBean {
    private int count;
    private int limit;
    private List<FilterProgramSeriesBean> programSeries;

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public List<FilterProgramSeriesBean> getProgramSeries() {
        return programSeries;
    }

    /** A matching programme set; searchType is "vod" or another kind (played as watchtv). */
    public static class FilterProgramSeriesBean {
        private String id;
        private String name;
        private String imgUrl;
        private String searchType;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSearchType() {
            return searchType;
        }
    }
}
