package com.zalritix.videoplus.client.core.bean.vod;

import java.util.List;

/**
 * A VOD category as the EPG's getcatgiteminfo lists it, with its sub-categories (VodBeans without
 * sub-categories of their own).
 */
public class VodBean {
    private String catgId;
    private String catgName;
    private List<VodBean> subCatgs;

    public String getCatgId() {
        return catgId;
    }

    public String getCatgName() {
        return catgName;
    }

    public List<VodBean> getSubCatgs() {
        return subCatgs;
    }
}
