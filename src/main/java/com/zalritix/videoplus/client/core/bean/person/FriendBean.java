package com.zalritix.videoplus.client.core.bean.person;

import java.io.Serializable;

/**
 * A friend of the user as the social server lists it and greenDAO stores it: uid, names, phone,
 * avatar and jid, whether the user may see the friend's records (friendAuthorType) and the friend
 * the user's (authorType), and whether the friend is picked in a list.
 */
public class FriendBean implements Serializable {
    private Long id;
    private long uid;
    private String name;
    private String nickName;
    private String phoneNo;
    private String faceImg;
    private String jid;
    private Boolean selected;
    private int friendAuthorType;
    private int authorType;

    public FriendBean() {
    }

    public FriendBean(Long id, long uid, String name, String nickName, String phoneNo, String faceImg, String jid,
            Boolean selected, int friendAuthorType, int authorType) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.nickName = nickName;
        this.phoneNo = phoneNo;
        this.faceImg = faceImg;
        this.jid = jid;
        this.selected = selected;
        this.friendAuthorType = friendAuthorType;
        this.authorType = authorType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public int getFriendAuthorType() {
        return friendAuthorType;
    }

    public void setFriendAuthorType(int friendAuthorType) {
        this.friendAuthorType = friendAuthorType;
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }
}
