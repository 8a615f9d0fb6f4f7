package com.zalritix.videoplus.client.core.bean.person;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;

import java.io.Serializable;

/**
 * A registered user as the user centre describes one, e.g. the answer to a search by phone: code
 * 0 with the user as data, else the user centre's message.
 */
public class RegisterUserBean extends BaseBean {
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }

    /** The user: uid, phone, avatar, nickname and whether others may see the user's records. */
    public static class UserInfoBean implements Serializable {
        private long uid;
        private String phoneNo;
        private String faceImg;
        private String nickName;
        private int userAuth;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserAuth() {
            return userAuth;
        }

        public void setUserAuth(int userAuth) {
            this.userAuth = userAuth;
        }
    }
}
