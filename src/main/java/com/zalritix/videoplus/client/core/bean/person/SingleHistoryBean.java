package com.zalritix.videoplus.client.core.bean.person;

/**
 * The user centre's answer for one programme's watch history: its code (0 found, else none) and
 * the record, in the form of a row of the history list.
 */
public class SingleHistoryBean {
    private int code;
    private String message;
    private HistoryBean.DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HistoryBean.DataBean getData() {
        return data;
    }
}
