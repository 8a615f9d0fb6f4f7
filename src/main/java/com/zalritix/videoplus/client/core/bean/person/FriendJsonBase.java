package com.zalritix.videoplus.client.core.bean.person;

import java.util.List;

/**
 * The social server's answer to getRecMenu: a string code ("0" is success), a message and the
 * contacts that are users of the app.
 */
public class FriendJsonBase {
    private String code;
    private String message;
    private List<RecFriendBean> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<RecFriendBean> getResult() {
        return result;
    }
}
