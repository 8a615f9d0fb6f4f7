package com.zalritix.videoplus.client.core.bean.person;

import java.util.List;

/**
 * The answer to a friend-list request: code 0 is success, users the user's friends.
 */
public class FriendsBean {
    private int code;
    private String message;
    private List<FriendBean> users;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<FriendBean> getUsers() {
        return users;
    }
}
