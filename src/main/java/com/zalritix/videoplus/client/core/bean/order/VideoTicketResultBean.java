package com.zalritix.videoplus.client.core.bean.order;

import java.util.ArrayList;

/**
 * One page of the user's video coupons, with the number of coupons in all pages (as text).
 */
public class VideoTicketResultBean {
    private String totalNum;
    private ArrayList<VideoTicketBean> ticketList;

    public String getTotalNum() {
        return totalNum;
    }

    public ArrayList<VideoTicketBean> getTicketList() {
        return ticketList;
    }
}
