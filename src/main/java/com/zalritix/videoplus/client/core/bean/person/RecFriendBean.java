package com.zalritix.videoplus.client.core.bean.person;

import com.google.gson.annotations.Expose;

/**
 * A recommended friend taken from the phone's contacts, stored by greenDAO.
 */
public class RecFriendBean {
    private Long id;
    private long userId;
    @Expose
    private String phoneNo;
    @Expose
    private String name;
    private String faceImg;
    private String pinyin;
    private String pinyinfirst;
    private int customizetype;
    private int dataSource;
    private long contactId;
    // A contact read from the phone is shown (status 1) until the server says otherwise.
    private int status = 1;
    // The server's user type of a contact (1: a user of the app), not stored.
    private int type;
    private String sortLetter;
    private int priority;
    private int rank;
    private int sequence;

    public RecFriendBean() {
    }

    public RecFriendBean(Long id, long userId, String phoneNo, String name, String faceImg, String pinyin,
            String pinyinfirst, int customizetype, int dataSource, long contactId, int status, int priority,
            int rank, int sequence) {
        this.id = id;
        this.userId = userId;
        this.phoneNo = phoneNo;
        this.name = name;
        this.faceImg = faceImg;
        this.pinyin = pinyin;
        this.pinyinfirst = pinyinfirst;
        this.customizetype = customizetype;
        this.dataSource = dataSource;
        this.contactId = contactId;
        this.status = status;
        this.priority = priority;
        this.rank = rank;
        this.sequence = sequence;
    }

    /** The letter the contacts are sorted and grouped by: the upper-case pinyin initial unless set. */
    public String getSortLetter() {
        return sortLetter != null ? sortLetter : pinyinfirst == null ? null : pinyinfirst.toUpperCase();
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toStringContent() {
        return phoneNo + name + contactId + faceImg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinfirst() {
        return pinyinfirst;
    }

    public void setPinyinfirst(String pinyinfirst) {
        this.pinyinfirst = pinyinfirst;
    }

    public int getCustomizetype() {
        return customizetype;
    }

    public void setCustomizetype(int customizetype) {
        this.customizetype = customizetype;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
