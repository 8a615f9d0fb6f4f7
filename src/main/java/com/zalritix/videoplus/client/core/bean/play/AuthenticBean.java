package com.zalritix.videoplus.client.core.bean.play;

import java.util.List;

/**
 * The order server's answer to a content authentication: its result ("ORD-000" may watch,
 * "ORD-400" must buy; "0"/"400" in returncode on other builds), a message, and the products that
 * sell the content.
 */
public class AuthenticBean {
    private String result;
    private String message;
    private String returncode;
    private String description;
    private List<ProductlistEntity> productlist;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getReturncode() {
        return returncode;
    }

    public String getDescription() {
        return description;
    }

    public List<ProductlistEntity> getProductlist() {
        return productlist;
    }

    /**
     * One product: its ids, name, picture addresses (JSON), price, validity and cycle, time window
     * and ticket (JSON).
     */
    public static class ProductlistEntity {
        private String productId;
        private String contentId;
        private String name;
        private String imgAddr;
        private String payPrice;
        private String expireDateDesc;
        private String ppCycleNum;
        private String ppCycleUnit;
        private String startTime;
        private String endTime;
        private String eticket;

        public String getProductId() {
            return productId;
        }

        public String getContentId() {
            return contentId;
        }

        public String getName() {
            return name;
        }

        public String getImgAddr() {
            return imgAddr;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getExpireDateDesc() {
            return expireDateDesc;
        }

        public String getPpCycleNum() {
            return ppCycleNum;
        }

        public String getPpCycleUnit() {
            return ppCycleUnit;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEticket() {
            return eticket;
        }
    }
}
