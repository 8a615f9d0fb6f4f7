package com.zalritix.videoplus.client.core.bean.order;

import com.zalritix.videoplus.client.core.bean.play.PlayData;

import java.io.Serializable;

/**
 * What the order screen is opened with ("createOrderParams" extra): the product to buy, its
 * price and validity, the business type (MEMBER or VIDEO), and an optional coupon and program.
 */
public class CreateOrderParams implements Serializable {
    private String productId;
    private String contentId;
    private String productName;
    private String productIcon;
    private String productPrice;
    private String expireDateDesc;
    private String ppCycleNum;
    private String ppCycleUnit;
    private String businessType;
    private String startTime;
    private String endTime;
    private Ticket ticket;
    private PlayData playData;

    public String getProductId() {
        return productId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getExpireDateDesc() {
        return expireDateDesc;
    }

    public String getPpCycleNum() {
        return ppCycleNum;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getEndTime() {
        return endTime;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public PlayData getPlayData() {
        return playData;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setExpireDateDesc(String expireDateDesc) {
        this.expireDateDesc = expireDateDesc;
    }

    public void setPpCycleNum(String ppCycleNum) {
        this.ppCycleNum = ppCycleNum;
    }

    public void setPpCycleUnit(String ppCycleUnit) {
        this.ppCycleUnit = ppCycleUnit;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public void setPlayData(PlayData playData) {
        this.playData = playData;
    }

    /**
     * A coupon applied to the order: its number and its value.
     */
    public static class Ticket implements Serializable {
        private String ticketNo;
        private String ticketPrice;

        public String getTicketNo() {
            return ticketNo;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        public void setTicketPrice(String ticketPrice) {
            this.ticketPrice = ticketPrice;
        }
    }
}
