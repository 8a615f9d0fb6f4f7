/*
 * Holds one response about the devices linked in a home: a code and a message string, a barrage
 * switch string, and two lists that the caller walks separately. familyList holds FamilyListBean
 * entries, and each of them carries its own jidList of JidListBean items. ownerList holds
 * OwnerListBean entries, and each of them carries a tvList of TvListBean items. Every class here
 * is a plain holder: setters store the value as given with no checks, getters return it unchanged,
 * and every field stays null until it is set.
 */
package com.zalritix.videoplus.client.core.bean.familytv;

import java.util.List;

/**
 * 家庭联网设备列表实体类
 */

public class Devices {

    private String barrageSwitch;//弹屏开关
    /**
     * code is a String here, so a numeric comparison needs parsing first, unlike the int code kept
     * by CollectionBean and HistoryBean.
     */
    private String code;
    private String message;
    /**
     * The list getters hand back the stored reference itself, so adding or removing through the
     * returned list changes this object; an unset list comes back as null, so callers must check
     * before iterating.
     */
    private List<FamilyListBean> familyList;
    private List<OwnerListBean> ownerList;

    public String getBarrageSwitch() {
        return barrageSwitch;
    }

    public void setBarrageSwitch(String barrageSwitch) {
        this.barrageSwitch = barrageSwitch;
    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<FamilyListBean> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(List<FamilyListBean> familyList) {
        this.familyList = familyList;
    }

    public List<OwnerListBean> getOwnerList() {
        return ownerList;
    }

    public void setOwnerList(List<OwnerListBean> ownerList) {
        this.ownerList = ownerList;
    }

    public static class FamilyListBean {
        private String faceImg;
        /**
         * faceState is typed Object, so any value fits and readers must test its runtime type
         * before casting.
         */
        private Object faceState;
        private String nickName;
        private String relationType;
        private String uid;
        /**
         * Each family entry owns a separate jidList; nothing here fills a default, so it may be
         * null as well as empty.
         */
        private List<JidListBean> jidList;
        public String getFaceImg() {
            return faceImg;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }

        public Object getFaceState() {
            return faceState;
        }

        public void setFaceState(Object faceState) {
            this.faceState = faceState;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public List<JidListBean> getJidList() {
            return jidList;
        }

        public void setJidList(List<JidListBean> jidList) {
            this.jidList = jidList;
        }

        public static class JidListBean {
            private String area;
            private String jid;
            /**
             * state is an Object here but a String in TvListBean, so the same code cannot handle
             * both state values without a cast or conversion.
             */
            private Object state;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getJid() {
                return jid;
            }

            public void setJid(String jid) {
                this.jid = jid;
            }

            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }
        }
    }

    public static class OwnerListBean {
        /**
         * The field and its accessor pair use the spelling owerFaceImg, so anything that looks
         * this property up by name must use that exact spelling.
         */
        private String owerFaceImg;
        private String ownerNickName;
        private String ownerUid;
        /**
         * relationType is a String in both FamilyListBean and OwnerListBean; nothing here links an
         * owner entry to a family entry, so any matching between the two lists is left to the
         * caller.
         */
        private String relationType;
        private List<TvListBean> tvList;

        public String getOwerFaceImg() {
            return owerFaceImg;
        }

        public void setOwerFaceImg(String owerFaceImg) {
            this.owerFaceImg = owerFaceImg;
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

        public List<TvListBean> getTvList() {
            return tvList;
        }

        public void setTvList(List<TvListBean> tvList) {
            this.tvList = tvList;
        }

        /**
         * Every value in a TvListBean, including state, is a String, so comparisons against other
         * values are string comparisons.
         */
        public static class TvListBean {
            private String state;
            private String tvJid;
            private String tvName;
            private String tvUid;

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTvJid() {
                return tvJid;
            }

            public void setTvJid(String tvJid) {
                this.tvJid = tvJid;
            }

            public String getTvName() {
                return tvName;
            }

            public void setTvName(String tvName) {
                this.tvName = tvName;
            }

            public String getTvUid() {
                return tvUid;
            }

            public void setTvUid(String tvUid) {
                this.tvUid = tvUid;
            }
        }
    }
}
