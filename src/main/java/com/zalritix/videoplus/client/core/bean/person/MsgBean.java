package com.zalritix.videoplus.client.core.bean.person;

import java.util.List;

/**
 * A page of the user's messages; resultCode "000" is success.
 */
public class MsgBean {
    private String resultCode;
    private String resultMessage;
    private List<MsgListBean> msgList;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<MsgListBean> getMsgList() {
        return msgList;
    }
}
