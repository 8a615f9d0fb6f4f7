package com.zalritix.videoplus.client.core.bean.home;

import java.util.List;

/**
 * The home page as the DMS server answers it: its rows in order.
 */
public class HomeBean {
    private List<DetailDatasBean> detailDatas;

    public List<DetailDatasBean> getDetailDatas() {
        return detailDatas;
    }

    /**
     * One row of the home page. type is "banner", "third", "category", "list" or "ad"; separate
     * which gray dividers show ("none", "top", "bottom", else both); layout, of a list row, the
     * number of items in a batch; showFresh "1" when a list row offers 换一批.
     */
    public static class DetailDatasBean {
        private String type;
        private String separate;
        private String layout;
        private String showFresh;
        private List<ContentsBean> contents;

        public String getType() {
            return type;
        }

        public String getSeparate() {
            return separate;
        }

        public String getLayout() {
            return layout;
        }

        public String getShowFresh() {
            return showFresh;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        /**
         * One item of a row. actionType "inner" opens the programme set programSeriesId, "outter"
         * the web page actionUrl. position ("1" to "4") and cornerImg are a list item's corner
         * badge; categoryName, categoryId and parentCategId a category row's 更多.
         */
        public static class ContentsBean {
            private String resourceUrl;
            private String resourceType;
            private String title;
            private String subTitle;
            private String actionType;
            private String actionUrl;
            private String programSeriesId;
            private String categoryName;
            private String categoryId;
            private String parentCategId;
            private String position;
            private String cornerImg;

            public String getResourceUrl() {
                return resourceUrl;
            }

            public String getResourceType() {
                return resourceType;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getActionType() {
                return actionType;
            }

            public String getActionUrl() {
                return actionUrl;
            }

            public String getProgramSeriesId() {
                return programSeriesId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getParentCategId() {
                return parentCategId;
            }

            public String getPosition() {
                return position;
            }

            public String getCornerImg() {
                return cornerImg;
            }
        }
    }
}
