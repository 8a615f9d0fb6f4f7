package com.zalritix.videoplus.client.core.bean.order;

/**
 * One video coupon: its name, its value in fen, its last valid day, and the page where it is used
 * (an activity class name followed by "?" and the page's query).
 */
public class VideoTicketBean {
    private String ticketName;
    private String price;
    private String endTime;
    private String actionUrl;

    public String getTicketName() {
        return ticketName;
    }

    public String getPrice() {
        return price;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
