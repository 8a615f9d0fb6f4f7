/*
 * Holds one page of a list response with the same outer shape as CollectionBean: an int code, a
 * message, paging counts and a list of DataBean rows. Its DataBean shares many fields with the one
 * in CollectionBean. It lacks actors and deviceGroupId, and it adds seconds, seriesNumber,
 * startWatchTime, endWatchTime and logType. Every class here only stores and returns values, with
 * no checks and nothing computed.
 */
package com.zalritix.videoplus.client.core.bean.person;

import java.util.List;

public class HistoryBean {

    private int code;
    private String message;
    private PageInfoBean pageInfo;
    /**
     * getData returns the stored list reference, so edits through it change this object, and it is
     * null until set.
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
     * This PageInfoBean has the same four int fields as CollectionBean.PageInfoBean but is a
     * separate nested type. An instance of one cannot be assigned to the other, so values must be
     * copied field by field. Here too, nothing checks pageNo against totalPage or derives any
     * count from another.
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
     * This DataBean is likewise distinct from CollectionBean.DataBean, so moving a row between
     * them means copying field by field; fields that exist in only one of the two have no
     * counterpart and are lost or left unset.
     */
    public static class DataBean {
        private String bannerImg;
        private int dateline;
        private String objectId;
        /**
         * seconds, seriesNumber, startWatchTime and endWatchTime are plain ints. Nothing here
         * enforces a relation between startWatchTime and endWatchTime, or between them and
         * seconds, so an end value below the start value is stored as given.
         */
        private int seconds;
        private int seriesNumber;
        private String playType;
        private int startWatchTime;
        private String templateId;
        private String deviceType;
        private int startTime;
        private String lastProgramName;
        private String objectName;
        /**
         * startTime, endTime and dateline are 32-bit ints, so each must fit between -2147483648
         * and 2147483647.
         */
        private int endTime;
        private String lastProgramId;
        private int endWatchTime;
        /**
         * logType is a free String; this class does not restrict which values it takes.
         */
        private String logType;
        private String businessType;
        /**
         * uid is an int here but a long in UserInfoBean, so comparisons widen this value to long,
         * and copying the other way needs a narrowing cast that can lose high bits.
         */
        private int uid;

        private String verticalImg;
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

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public int getStartWatchTime() {
            return startWatchTime;
        }

        public void setStartWatchTime(int startWatchTime) {
            this.startWatchTime = startWatchTime;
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

        public int getSeriesNumber() {
            return seriesNumber;
        }

        public void setSeriesNumber(int seriesNumber) {
            this.seriesNumber = seriesNumber;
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

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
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

        public int getEndWatchTime() {
            return endWatchTime;
        }

        public void setEndWatchTime(int endWatchTime) {
            this.endWatchTime = endWatchTime;
        }

        public String getLogType() {
            return logType;
        }

        public void setLogType(String logType) {
            this.logType = logType;
        }

    }
}
