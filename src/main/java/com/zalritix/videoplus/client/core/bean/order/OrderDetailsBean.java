package com.zalritix.videoplus.client.core.bean.order;

/**
 * The order server's details of one order.
 */
public class OrderDetailsBean {
    private String result;
    private String message;
    private String productName;
    private String contentName;
    private String contentId;
    private String orderTime;
    private String state;
    private String price;
    private String endTime;
    private String isExpire;
    private String orderPayType;
    private String imgAddr;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getProductName() {
        return productName;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getState() {
        return state;
    }

    public String getPrice() {
        return price;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public String getImgAddr() {
        return imgAddr;
    }
}
