package com.zalritix.videoplus.client.core.bean.vod;

import java.util.List;

/**
 * One page of a category's programme sets as the EPG's getMovieList answers it: the page's number
 * (1-based), how many pages there are, and the sets of this page.
 */
public class VodPsBean {
    private int pageNo;
    private int pageCount;
    private List<ProgramSetBean> programSets;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ProgramSetBean> getProgramSets() {
        return programSets;
    }

    /** A programme set of the category: its id (the play screen's programSetId), name and poster. */
    public static class ProgramSetBean {
        private String id;
        private String name;
        private String vImg;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVImg() {
            return vImg;
        }
    }
}
