/*
 * Keeps one user's login profile in a mutable holder. It can be built empty and filled through
 * setters, or filled at once through the fifteen-argument constructor. Only getNickName does more
 * than return a field, falling back to phoneNo when no nickname is set.
 */
package com.zalritix.videoplus.client.core.bean.login;

import android.text.TextUtils;

public class UserInfoBean {
    private long uid;//用户id
    private String phoneNo;//用户电话
    private String faceImg;//用户头像
    private String nickName;//用户昵称
    private int userAuth;//用户权限
    private String jid;//jid
    private String xmppCode;//xmppCode
    private String sk;//秘钥
    private String vipExpireDate;//vip过是时间
    /**
     * The explicit false is the same value Java gives a boolean field by default; the no-argument
     * constructor leaves every other field at its default of 0, false or null.
     */
    private boolean isVip = false; // false: 非VIP用户
    /**
     * defUid is an int while uid and anonyUid are longs, so copying a uid into defUid needs an
     * explicit narrowing cast, which drops the high bits of values beyond the int range.
     */
    private int defUid;
    private boolean isAnony;
    private boolean isLogin;
    private long anonyUid;
    private boolean notAllowSub;//是否可以订阅,false: 允许订阅; true： 不允许订阅

    public UserInfoBean(){

    }

    /**
     * Arguments are assigned by position in an order that differs from the field order. Several
     * neighbours share a type, such as isLogin, isAnony and notAllowSub, or jid, xmppCode and sk.
     * Swapping two of them still compiles but stores each value under the other's name.
     */
    public UserInfoBean(long uid, long anonyUid, String phoneNo, String faceImg, String nickName, int userAuth, boolean isLogin, boolean isAnony, boolean notAllowSub, String jid, String xmppCode, String sk ,boolean isVip, String vipExpireDate,int defUid) {
        this.uid = uid;
        this.anonyUid = anonyUid;
        this.phoneNo = phoneNo;
        this.faceImg = faceImg;
        this.nickName = nickName;
        this.userAuth = userAuth;
        this.isLogin = isLogin;
        this.isAnony = isAnony;
        this.notAllowSub = notAllowSub;
        this.jid = jid;
        this.xmppCode = xmppCode;
        this.sk = sk;
        this.isVip = isVip;
        this.vipExpireDate = vipExpireDate;
        this.defUid = defUid;
    }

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

    /**
     * TextUtils.isEmpty treats both null and "" as empty. With nickName "" and phoneNo "123" this
     * returns "123". If both are empty it returns phoneNo as it is, which may be null.
     */
    public String getNickName() {
        return TextUtils.isEmpty(nickName)? phoneNo: nickName;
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

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getXmppCode() {
        return xmppCode;
    }

    public void setXmppCode(String xmppCode) {
        this.xmppCode = xmppCode;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public int getDefUid() {
        return defUid;
    }

    public void setDefUid(int defUid) {
        this.defUid = defUid;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean getIsAnony() {
        return isAnony;
    }

    public void setIsAnony(boolean anony) {
        isAnony = anony;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean login) {
        isLogin = login;
    }

    public long getAnonyUid() {
        return anonyUid;
    }

    public void setAnonyUid(long anonyUid) {
        this.anonyUid = anonyUid;
    }

    public void setNotAllowSub(boolean notAllowSub) {
        this.notAllowSub = notAllowSub;
    }

    public boolean getNotAllowSub() {
        return notAllowSub;
    }
}
