package com.zalritix.videoplus.client.core.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders from the order server, with totalNum, the count of all pages.
 */
public class OrderListBean {
    private String result;
    private String message;
    private String totalNum;
    private List<OrderBean> orderList;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    /** One order: state PEND, PAID, REFUND or FAILED; businessType MEMBER, VIDEO or GAME. */
    public static class OrderBean implements Serializable {
        private String sequenceId;
        private String merchantCode;
        private String businessType;
        private String productName;
        private String contentName;
        private String price;
        private String state;
        private String orderTime;
        private String expireNum;

        public String getSequenceId() {
            return sequenceId;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getProductName() {
            return productName;
        }

        public String getContentName() {
            return contentName;
        }

        public String getPrice() {
            return price;
        }

        public String getState() {
            return state;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getExpireNum() {
            return expireNum;
        }
    }
}
