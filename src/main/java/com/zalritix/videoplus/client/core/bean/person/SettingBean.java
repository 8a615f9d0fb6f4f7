package com.zalritix.videoplus.client.core.bean.person;

import java.util.List;

/**
 * The user centre's auth settings of a user: code 0 means OK; auths holds one entry per user
 * asked for, userAuth 0 meaning friends may see the user's records.
 */
public class SettingBean {
    private int code;
    private String message;
    private List<AuthsBean> auths;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<AuthsBean> getAuths() {
        return auths;
    }

    public static class AuthsBean {
        private int userAuth;

        public int getUserAuth() {
            return userAuth;
        }
    }
}
