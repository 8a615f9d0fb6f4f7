/*
 * Holds one page of a list response: an int code, a message, paging counts in PageInfoBean, and a
 * list of DataBean rows. Each DataBean describes one entry through ids, names, types, image
 * strings and several int values. Every class here only stores and returns what is set, without
 * checks or derived values. pageInfo and data are set independently, so nothing ties the size of
 * data to pageSize.
 */
package com.zalritix.videoplus.client.core.bean.person;

import java.util.List;

public class CollectionBean {

    /**
     * code is an int here, while Devices keeps its code as a String.
     */
    private int code;
    private String message;
    private PageInfoBean pageInfo;
    /**
     * getData returns the stored list itself, so changes made through it are visible here; it
     * stays null until set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The four counts are stored independently; nothing here checks that pageNo lies within
     * totalPage or derives totalPage from totalSize and pageSize.
     */
    public static class PageInfoBean {
        private int totalPage;
        private int totalSize;
        private int pageSize;
        private int pageNo;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }
    }

    /**
     * The accessors come in a different order from the fields; each getter and setter reads or
     * writes only the field of its own name.
     */
    public static class DataBean {
        private String objectId;
        private String playType;
        private String businessType;
        private String templateId;
        private String objectName;
        private String deviceType;
        private String deviceGroupId;
        private String lastProgramId;
        private String lastProgramName;
        /**
         * dateline, startTime and endTime are 32-bit ints, so each value must lie between
         * -2147483648 and 2147483647; a larger number cannot be held here.
         */
        private int dateline;
        private int startTime;
        private int endTime;
        private String actors;
        private String bannerImg;
        /**
         * uid is an int in this row but a long in UserInfoBean, so comparing the two widens this
         * value to long. Storing a UserInfoBean uid here needs a narrowing cast that drops high
         * bits when the value exceeds the int range.
         */
        private int uid;
        private String verticalImg;
        /**
         * expired is an int, not a boolean, so any int value can be stored rather than just two
         * states; this class attaches no meaning to particular values.
         */
        private int expired;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getVerticalImg() {
            return verticalImg;
        }

        public void setVerticalImg(String verticalImg) {
            this.verticalImg = verticalImg;
        }



        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }


        public String getLastProgramName() {
            return lastProgramName;
        }

        public void setLastProgramName(String lastProgramName) {
            this.lastProgramName = lastProgramName;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public String getLastProgramId() {
            return lastProgramId;
        }

        public void setLastProgramId(String lastProgramId) {
            this.lastProgramId = lastProgramId;
        }


        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }


        public int getDateline() {
            return dateline;
        }

        public void setDateline(int dateline) {
            this.dateline = dateline;
        }


        public String getPlayType() {
            return playType;
        }

        public void setPlayType(String playType) {
            this.playType = playType;
        }


        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }


        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }


        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }


        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }


        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }


        public String getDeviceGroupId() {
            return deviceGroupId;
        }

        public void setDeviceGroupId(String deviceGroupId) {
            this.deviceGroupId = deviceGroupId;
        }

    }
}
