package com.zalritix.videoplus.client.core.bean.familytv;

/**
 * A family TV the user is bound to, as the TV list gives it and the FamilyDevice table keeps it
 * (a greenDAO entity, see FamilyDeviceDao; id is its row key).
 */
public class FamilyDevice {
    private Long id;
    private String tvUid;
    private String jid;
    private String state;
    private String ownerNickName;
    private String ownerUid;
    private String relationType;
    private String rawNickName;
    private int num;

    public FamilyDevice() {
    }

    public FamilyDevice(Long id, String tvUid, String jid, String state, String ownerNickName,
                        String ownerUid, String relationType, String rawNickName, int num) {
        this.id = id;
        this.tvUid = tvUid;
        this.jid = jid;
        this.state = state;
        this.ownerNickName = ownerNickName;
        this.ownerUid = ownerUid;
        this.relationType = relationType;
        this.rawNickName = rawNickName;
        this.num = num;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTvUid() {
        return tvUid;
    }

    public void setTvUid(String tvUid) {
        this.tvUid = tvUid;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOwnerNickName() {
        return ownerNickName;
    }

    public void setOwnerNickName(String ownerNickName) {
        this.ownerNickName = ownerNickName;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getRawNickName() {
        return rawNickName;
    }

    public void setRawNickName(String rawNickName) {
        this.rawNickName = rawNickName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
