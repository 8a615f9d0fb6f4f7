package com.zalritix.videoplus.client.core.bean.vod;

import java.util.List;

/**
 * The search server's answer to a keyword: the matching programme sets of this page, each with
 * its name marked up around the keyword (hlContent, HTML).
 */
public class SearchResultBean {
    private List<ProgramSeriesBean> programSeries;

    public List<ProgramSeriesBean> getProgramSeries() {
        return programSeries;
    }

    public static class ProgramSeriesBean {
        private String id;
        private String name;
        private String imgUrl;
        private String hlContent;
        private String desc;
        private String searchType;
        private List<CornerBean> corner;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getHlContent() {
            return hlContent;
        }

        public String getDesc() {
            return desc;
        }

        public String getSearchType() {
            return searchType;
        }

        public List<CornerBean> getCorner() {
            return corner;
        }

        /** A badge on the poster: its corner ("1" to "4") and image. */
        public static class CornerBean {
            private String position;
            private String cornerImg;

            public String getPosition() {
                return position;
            }

            public String getCornerImg() {
                return cornerImg;
            }
        }
    }
}
