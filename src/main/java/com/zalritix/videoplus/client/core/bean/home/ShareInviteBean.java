package com.zalritix.videoplus.client.core.bean.home;

/**
 * The invite server's answer: result code "SHARE-120" when the user was already invited, "000"
 * when an invite code was taken.
 */
public class ShareInviteBean {
    private String resultCode;
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
